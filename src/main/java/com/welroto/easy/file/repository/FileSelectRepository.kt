/*
 * Keeps the file selection and the per-category file listings in one singleton that every screen
 * importing it shares. The selection lives in Compose state, so composables recompose when it is
 * reassigned. Each category has both a LiveData for observers and a plain MutableList. These are
 * separate objects, so filling a list does not by itself notify any observer.
 */
package com.welroto.easy.file.repository

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.welroto.easy.file.model.FileModel

object FileSelectRepository {
    /**
     * This holds a read-only List, so a new selection is made by assigning a new list. The state
     * signals only when the assigned list is not equal to the current one.
     */
    val selectedFiles = mutableStateOf<List<FileModel>>(emptyList())
    val selectionActive = mutableStateOf(false)

    val videosLiveData = MutableLiveData<List<FileModel>>()
    val audiosLiveData = MutableLiveData<List<FileModel>>()
    val imagesLiveData = MutableLiveData<List<FileModel>>()
    val documentsLiveData = MutableLiveData<List<FileModel>>()
    val apkFilesLiveData = MutableLiveData<List<FileModel>>()
    val zipFilesLiveData = MutableLiveData<List<FileModel>>()
    val downloadsLiveData = MutableLiveData<List<FileModel>>()
    val recentLiveData = MutableLiveData<List<FileModel>>()
    val folderLiveData = MutableLiveData<List<FileModel>>()

    /**
     * Changes to these plain lists reach no observer. Only setting the matching LiveData does.
     */
    val videoList: MutableList<FileModel> = mutableListOf()
    val audioList: MutableList<FileModel> = mutableListOf()
    val imageList: MutableList<FileModel> = mutableListOf()
    val documentList: MutableList<FileModel> = mutableListOf()
    val apkList: MutableList<FileModel> = mutableListOf()
    val zipList: MutableList<FileModel> = mutableListOf()
    val downloadList: MutableList<FileModel> = mutableListOf()
    val recentList: MutableList<FileModel> = mutableListOf()
    val folderList: MutableList<FileModel> = mutableListOf()
    val allList: MutableList<FileModel> = mutableListOf()

    /** Installed apps picked on the Apps tab (InstallApkModel items). */
    val selectedApps: MutableList<Any> = mutableListOf()
    val selectedAll = mutableStateOf(false)
}
