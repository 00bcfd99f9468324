/*
 * Builds the app's file catalogue: a recursive scan of external storage sorts files into
 * per-category internal lists, and the package manager adds the installed non-system apps. Work
 * runs on the IO dispatcher and fills the plain ArrayLists. It then switches to Main and publishes
 * sorted copies into the Compose states and the LiveData, so observers never see the mutable lists
 * themselves. The internal lists only grow until clearLists runs, so running a scan again without
 * clearing adds every file a second time.
 */
package com.welroto.easy.file.repository

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.utils.FileType
import com.welroto.easy.file.utils.isApk
import com.welroto.easy.file.utils.isAudio
import com.welroto.easy.file.utils.isDoc
import com.welroto.easy.file.utils.isImage
import com.welroto.easy.file.utils.isVideo
import com.welroto.easy.file.utils.isZip
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RepositoryMedia {



    // All media lists
    val videoState: MutableState<List<FileModel>> = mutableStateOf(emptyList())
    val audioState: MutableState<List<FileModel>> = mutableStateOf(emptyList())
    val imageState: MutableState<List<FileModel>> = mutableStateOf(emptyList())
    val allFilesState: MutableState<List<FileModel>> = mutableStateOf(emptyList())
    val apkState: MutableState<List<FileModel>> = mutableStateOf(emptyList())
    val zipState: MutableState<List<FileModel>> = mutableStateOf(emptyList())
    val docState: MutableState<List<FileModel>> = mutableStateOf(emptyList())
    val contactsState: MutableState<List<FileModel>> = mutableStateOf(emptyList())
    /**
     * Written only by getAllApp, on the Main dispatcher, with a fresh ArrayList on each load.
     */
    val appsLiveData: MutableLiveData<ArrayList<InstallApkModel>> = MutableLiveData()

    // Internal lists
    val videoList: ArrayList<FileModel> = ArrayList()
    val imageList: ArrayList<FileModel> = ArrayList()
    val audioList: ArrayList<FileModel> = ArrayList()
    val docList: ArrayList<FileModel> = ArrayList()
    val apkList: ArrayList<FileModel> = ArrayList()
    val zipList: ArrayList<FileModel> = ArrayList()
    val contactList: ArrayList<FileModel> = ArrayList()
    /**
     * Receives video, image, audio and APK entries from scanDirectory and installed-app entries
     * from getAllApp; documents and zips never reach it.
     */
    val allFilesList: ArrayList<FileModel> = ArrayList()

    /**
     * Appends to the backing list, then publishes a newly sorted copy, so each call re-sorts the
     * whole list. Sorting uses String order, which is case-sensitive: "Zoo.mp4" comes before
     * "apple.mp4".
     */
    fun addCurrentFiles(
        model: FileModel,
        list: ArrayList<FileModel>,
        stateList: MutableState<List<FileModel>>,
    ) {
        list.add(model)
        stateList.value = list.sortedBy { it.name }
    }

    /**
     * Routes a single model by its fileType and publishes that category at once; other types are
     * ignored, and allFilesList is left untouched.
     */
    fun categorizeFile(model: FileModel) {
        when (model.fileType) {
            FileType.VIDEO -> addCurrentFiles(model, videoList, videoState)
            FileType.AUDIO -> addCurrentFiles(model, audioList, audioState)
            FileType.IMAGE -> addCurrentFiles(model, imageList, imageState)
            FileType.APK -> addCurrentFiles(model, apkList, apkState)
            FileType.ZIP -> addCurrentFiles(model, zipList, zipState)
            FileType.DOC -> addCurrentFiles(model, docList, docState)
            else -> {

            }
        }
    }

    /**
     * Only the backing lists are emptied; the published states keep their last values until the
     * next publish.
     */
    fun clearLists() {
        videoList.clear()
        imageList.clear()
        audioList.clear()
        docList.clear()
        apkList.clear()
        zipList.clear()
        allFilesList.clear()
    }

    /**
     * Needs API 26 for java.nio.file. Any exception, such as a failing size read, ends the whole
     * load and leaves appsLiveData and allFilesState unchanged.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun getAllApp(context: Context) = withContext(Dispatchers.IO) {
        try {
            // 1. Lấy danh sách ApplicationInfo từ PackageManager
            val pm = context.packageManager ?: return@withContext
            // Flags 0 asks for no extra metadata; the filters below use only flags and sourceDir.
            val apps: List<ApplicationInfo> = pm.getInstalledApplications(0)

            // 2. Lọc ra các ứng dụng không phải hệ thống VÀ có sourceDir đọc được
            val filteredApps = apps
                .filter { (it.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0 } // Lọc ứng dụng không phải hệ thống
                .filter { app -> Files.isReadable(Paths.get(app.sourceDir)) }

            // 3. Ánh xạ danh sách đã lọc sang model InstallApkModel
            val list = filteredApps.map { app ->
                val name = app.loadLabel(pm).toString()
                val path = app.sourceDir
                val packageName = app.packageName
                // Reads the size of the APK at sourceDir, in bytes; files that cannot be read were
                // already filtered out above.
                val sizeApp = Files.size(Paths.get(app.sourceDir))
                val icon = app.loadIcon(pm)
                InstallApkModel(name, path, packageName, sizeApp, icon)
            }

            // 4. Tạo FileModel cho allFilesList
            val appInfo = list.map {
                // Turns each app into an APK file entry, e.g. label "Camera" becomes "Camera.apk",
                // using the installed APK path and a second size read of it.
                FileModel(
                    it.name + ".apk",
                    it.sourceDir,
                    size = Files.size(Paths.get(it.sourceDir)),
                    fileType = FileType.APK
                )
            }

            // Added without clearing, so each repeated call appends the installed apps again.
            allFilesList.addAll(appInfo)

            // LiveData.setValue must run on the main thread, which is why this block switches away
            // from IO.
            withContext(Dispatchers.Main) {
                appsLiveData.value = ArrayList(list)
                // Unlike getAllMedia, this publishes allFilesList in insertion order, not sorted
                // by name.
                allFilesState.value = ArrayList(allFilesList)
            }
        } catch (e: Exception) {
            // Bắt các lỗi có thể xảy ra trong quá trình tải ứng dụng
            e.printStackTrace()
        }
    }

    /**
     * Blocking, depth-first recursion over the tree; callers must stay off the main thread, as
     * getAllMedia does. The recursion depth follows the folder nesting.
     */
    fun scanDirectory(dir: File) {
        if (!dir.exists() || !dir.isDirectory) return

        val files = dir.listFiles()
        // listFiles returns null for unreadable folders; both null and empty end this branch.
        if (files.isNullOrEmpty()) return

        for (file in files) {
            if (file.isFile) {
                val filePath = file.absolutePath
                // The first matching check wins, so a path accepted by more than one predicate
                // lands only in the earlier category. Files matching none are dropped, and
                // contactList is never filled here.
                when {

                    // Each matching file gets two separate FileModel instances, one for
                    // allFilesList and one for its category list.
                    isVideo(filePath) -> {
                        allFilesList.add(
                            FileModel(
                                name = file.name,
                                path = filePath,
                                size = file.length(),
                                fileType = FileType.VIDEO
                            )
                        )
                        videoList.add(
                            FileModel(
                                name = file.name,
                                path = filePath,
                                size = file.length(),
                                fileType = FileType.VIDEO
                            )
                        )
                    }

                    isImage(filePath) -> {
                        allFilesList.add(
                            FileModel(
                                name = file.name,
                                path = filePath,
                                size = file.length(),
                                fileType = FileType.IMAGE
                            )
                        )
                        imageList.add(
                            FileModel(
                                name = file.name,
                                path = filePath,
                                size = file.length(),
                                fileType = FileType.IMAGE
                            )
                        )
                    }

                    isAudio(filePath) -> {
                        allFilesList.add(
                            FileModel(
                                name = file.name,
                                path = filePath,
                                size = file.length(),
                                fileType = FileType.AUDIO
                            )
                        )
                        audioList.add(
                            FileModel(
                                name = file.name,
                                path = filePath,
                                size = file.length(),
                                fileType = FileType.AUDIO
                            )
                        )
                    }

                    // Documents go only to docList and never to allFilesList.
                    isDoc(filePath) -> {
                        docList.add(
                            FileModel(
                                name = file.name,
                                path = filePath,
                                size = file.length(),
                                fileType = FileType.DOC
                            )
                        )
                    }

                    isApk(filePath) -> {
                        allFilesList.add(
                            FileModel(
                                name = file.name,
                                path = filePath,
                                size = file.length(),
                                fileType = FileType.APK
                            )
                        )
                        apkList.add(
                            FileModel(
                                name = file.name,
                                path = filePath,
                                size = file.length(),
                                fileType = FileType.APK
                            )
                        )
                    }

                    // Zips likewise go only to zipList.
                    isZip(filePath) -> {
                        zipList.add(
                            FileModel(
                                name = file.name,
                                path = filePath,
                                size = file.length(),
                                fileType = FileType.ZIP
                            )
                        )
                    }


                }

            } else if (file.isDirectory) {
                // Skips any subfolder whose name starts with "ten" or "fr" or contains a dot,
                // along with everything beneath it; for example ".cache" and "fresh" are both
                // skipped.
                if (file.name.startsWith("ten") ||
                    file.name.startsWith("fr") ||
                    file.name.contains(".")
                ) {
                    continue
                } else {
                    scanDirectory(file)
                }
            }
        }
    }


    /**
     * Does not clear the lists first; pair it with clearLists to avoid duplicates across rescans.
     */
    suspend fun getAllMedia() = withContext(Dispatchers.IO) {
        val rootDir = Environment.getExternalStorageDirectory()
        scanDirectory(rootDir)

        withContext(Dispatchers.Main) {
            // Each state gets a new sorted list, so Compose sees a changed value even if the
            // contents match.
            videoState.value = videoList.sortedBy { it.name }
            imageState.value = imageList.sortedBy { it.name }
            audioState.value = audioList.sortedBy { it.name }
            docState.value = docList.sortedBy { it.name }
            apkState.value = apkList.sortedBy { it.name }
            zipState.value = zipList.sortedBy { it.name }
            allFilesState.value = allFilesList.sortedBy { it.name }
        }
    }

}
