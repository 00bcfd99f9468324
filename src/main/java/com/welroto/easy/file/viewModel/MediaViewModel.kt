/*
 * Exposes media, app, contact and selection state that lives in shared repository objects, so
 * every instance of this ViewModel reads and writes the same lists. getMedia is the loading path:
 * it reads phone contacts on the calling thread when the permission is granted, then launches a
 * coroutine that loads media (or republishes the lists with no storage access) and finally apps.
 * Selection takes two routes: toggleSelection flips one item in the combined allList, while
 * setSelectedItems replaces a whole category list. clearSelection empties both routes and raises
 * selectionActive, and the next toggle lowers it again. Locally stored files come from a
 * DAO-backed LocalRepository.
 */
package com.welroto.easy.file.viewModel

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.welroto.easy.file.data.MediaFileDao
import com.welroto.easy.file.data.MediaFileDatabase
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.repository.ConnectionRepository
import com.welroto.easy.file.repository.FileSelectRepository
import com.welroto.easy.file.repository.LocalRepository
import com.welroto.easy.file.repository.RepositoryMedia
import com.welroto.easy.file.utils.FileType
import com.welroto.easy.file.utils.MediaType
import com.welroto.easy.file.utils.Utils

import kotlinx.coroutines.launch

class MediaViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Refers to the same object as the RepositoryMedia name used directly below, so the two
     * spellings are interchangeable throughout the class.
     */
    private val mediaRepository = RepositoryMedia
    val fileSelectRepository = FileSelectRepository

    // Mevcut Media (Repository'den gelen)
    val imageListState = RepositoryMedia.imageState
    val videoListState = RepositoryMedia.videoState
    val audioListState = RepositoryMedia.audioState
    val documentListState = RepositoryMedia.docState
    val mediaLiveData = RepositoryMedia.appsLiveData

    val archiveListState = RepositoryMedia.zipState
    val apkListState = RepositoryMedia.apkState

    /**
     * Filled only by getMedia, and only when READ_CONTACTS is granted.
     */
    val contactsState = RepositoryMedia.contactsState
    val otherMediaState = RepositoryMedia.allFilesState

    /**
     * Membership is tested with FileModel equality, so any equal instance counts as already
     * selected and is removed instead of added.
     */
    fun toggleSelection(fileModel: FileModel) {
        val currentSelection = fileSelectRepository.allList
        if (currentSelection.contains(fileModel)) {
            currentSelection.remove(fileModel)
        } else {
            currentSelection.add(fileModel)
        }
        // Publishes a copy, so later add or remove calls on allList do not change the list that
        // observers already hold.
        fileSelectRepository.selectedFiles.value = ArrayList(currentSelection)
        // A new selection has begun, so screens stop clearing their local lists.
        fileSelectRepository.selectionActive.value = false
    }

    /**
     * Resets both the per-category backing lists and their published holders. selectedApps is
     * cleared here but has no holder to republish.
     */
    fun clearSelection() {
        fileSelectRepository.selectedFiles.value = ArrayList(emptyList())
        fileSelectRepository.allList.clear()
        fileSelectRepository.videoList.clear()
        fileSelectRepository.audioList.clear()
        fileSelectRepository.imageList.clear()
        fileSelectRepository.documentList.clear()
        fileSelectRepository.apkList.clear()
        fileSelectRepository.zipList.clear()
        fileSelectRepository.folderList.clear()
        fileSelectRepository.downloadList.clear()
        fileSelectRepository.recentList.clear()
        fileSelectRepository.selectedApps.clear()
        fileSelectRepository.videosLiveData.value = ArrayList(emptyList())
        fileSelectRepository.audiosLiveData.value = ArrayList(emptyList())
        fileSelectRepository.imagesLiveData.value = ArrayList(emptyList())
        fileSelectRepository.documentsLiveData.value = ArrayList(emptyList())
        fileSelectRepository.apkFilesLiveData.value = ArrayList(emptyList())
        fileSelectRepository.zipFilesLiveData.value = ArrayList(emptyList())
        fileSelectRepository.folderLiveData.value = ArrayList(emptyList())
        fileSelectRepository.downloadsLiveData.value = ArrayList(emptyList())
        fileSelectRepository.recentLiveData.value = ArrayList(emptyList())
        // Raising the flag tells screens to clear their own local selections. toggleSelection
        // lowers it again on the next pick.
        fileSelectRepository.selectionActive.value = true
    }
    val selectedFilesState = fileSelectRepository.selectedFiles
    val selectionEnabledState = fileSelectRepository.selectionActive
    
    val selectedImagesLiveData = fileSelectRepository.imagesLiveData
    val selectedVideosLiveData = fileSelectRepository.videosLiveData
    val selectedAudioLiveData = fileSelectRepository.audiosLiveData
    val selectedDocumentsLiveData = fileSelectRepository.documentsLiveData
    
    // Apks
    val selectedArchivesLiveData = fileSelectRepository.zipFilesLiveData
    val selectedApksLiveData = fileSelectRepository.apkFilesLiveData
    
    /**
     * The "other" selection is the folder category.
     */
    val selectedOtherLiveData = fileSelectRepository.folderLiveData

    /**
     * This holder receives both DOWNLOAD and Internal selections from setSelectedItems.
     */
    val selectedItemsLiveData = fileSelectRepository.downloadsLiveData
    val connectionState = ConnectionRepository.isConnected
    /**
     * Contact selections arrive here through the RECENT/Contacts branch of setSelectedItems.
     */
    val selectedContactsLiveData = fileSelectRepository.recentLiveData



    /**
     * Built once per ViewModel from the application context, so it does not hold a screen context.
     */
    private val mediaFileDao: MediaFileDao = MediaFileDatabase.getInstance(application).getMediaFileDao()

    val localMediaLiveData = LocalRepository(mediaFileDao).allFiles

    /**
     * The contact query runs synchronously on the caller's thread before the coroutine starts.
     * Media and apps then load asynchronously, so the contact state can be published before the
     * media lists.
     */
    fun getMedia(context: Context) {
        RepositoryMedia.clearLists()
        // Kişileri Yükle
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            val contactList = mediaRepository.contactList
            contactList.clear()
            // Null projection, selection and sort order read every column of every phone row in
            // provider order.
            val cursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null
            )
            // When the query returns null, nothing is published and the earlier contact state
            // stays.
            cursor?.let {
                if (it.count > 0) {
                    while (it.moveToNext()) {
                        val name = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                        // Every space is removed, so a number stored as "12 34" becomes "1234".
                        // Two rows with the same name and number then build equal models and are
                        // added only once.
                        val phoneNo = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "")
                        // A number made only of spaces becomes empty here and is skipped.
                        if (phoneNo.isNotEmpty()) {
                            val file = FileModel(name, phoneNo, 0, FileType.CONTACTS)
                            if (!contactList.contains(file)) {
                                contactList.add(file)
                            }
                        }
                    }
                }
                // Published with zero rows too, so contacts removed since the last read disappear.
                mediaRepository.contactsState.value = ArrayList(contactList)
                // Closed only after the list has been copied into the state.
                it.close()
            }
        }
        // Medyaları ve Uygulamaları Yükle
        viewModelScope.launch {
            if(Utils.hasStorageAccess(context)){
                mediaRepository.getAllMedia()
            } else {
                // Without storage access, each media state is republished from its repository list
                // right after clearLists. Screens are therefore refreshed rather than left holding
                // earlier results.
                RepositoryMedia.clearLists()
                RepositoryMedia.videoState.value = ArrayList(RepositoryMedia.videoList)
                RepositoryMedia.imageState.value = ArrayList(RepositoryMedia.imageList)
                RepositoryMedia.audioState.value = ArrayList(RepositoryMedia.audioList)
                RepositoryMedia.docState.value = ArrayList(RepositoryMedia.docList)
                RepositoryMedia.allFilesState.value = ArrayList(RepositoryMedia.allFilesList)
                RepositoryMedia.zipState.value = ArrayList(RepositoryMedia.zipList)
                RepositoryMedia.apkState.value = ArrayList(RepositoryMedia.apkList)
            }
            // Uygulamaları yükle
            mediaRepository.getAllApp(context)
        }
    }

    /**
     * Replaces the chosen category's selection with the given items. Unlike toggleSelection, it
     * does not touch allList or selectedFiles. The holder receives the repository list object
     * itself, not a copy.
     */
    fun setSelectedItems(item: List<FileModel>, type: MediaType) {
        when (type) {
             MediaType.VIDEO -> {
                val list = fileSelectRepository.videoList
                list.clear()
                list.addAll(item)
                fileSelectRepository.videosLiveData.value = list
            }
             MediaType.AUDIO -> {
                val list = fileSelectRepository.audioList
                list.clear()
                list.addAll(item)
                fileSelectRepository.audiosLiveData.value = list
            }
             MediaType.IMAGE -> {
                val list = fileSelectRepository.imageList
                list.clear()
                list.addAll(item)
                fileSelectRepository.imagesLiveData.value = list
            }
             MediaType.DOCUMENT -> {
                val list = fileSelectRepository.documentList
                list.clear()
                list.addAll(item)
                fileSelectRepository.documentsLiveData.value = list
            }
             MediaType.APK -> {
                val list = fileSelectRepository.apkList
                list.clear()
                list.addAll(item)
                fileSelectRepository.apkFilesLiveData.value = list
            }
             MediaType.ZIP -> {
                val list = fileSelectRepository.zipList
                list.clear()
                list.addAll(item)
                fileSelectRepository.zipFilesLiveData.value = list
            }
             MediaType.FOLDER -> {
                val list = fileSelectRepository.folderList
                list.clear()
                list.addAll(item)
                fileSelectRepository.folderLiveData.value = list
            }
            // Both types share downloadList, so a selection of one type overwrites the other. For
            // example, setting Internal with 2 items after DOWNLOAD with 5 leaves 2.
            MediaType.DOWNLOAD, MediaType.Internal -> {
                val list = fileSelectRepository.downloadList
                list.clear()
                list.addAll(item)
                fileSelectRepository.downloadsLiveData.value = list
            }
             // RECENT and Contacts likewise share recentList and recentLiveData.
             MediaType.RECENT, MediaType.Contacts -> {
                val list = fileSelectRepository.recentList
                list.clear()
                list.addAll(item)
                fileSelectRepository.recentLiveData.value = list
            }
        }
    }
    // APK listesini güncelle
    fun updateApkList(context: Context) {
        // Reloads only the app list. Contacts and media lists are left unchanged.
        viewModelScope.launch {
            mediaRepository.getAllApp(context)
        }
    }
}
