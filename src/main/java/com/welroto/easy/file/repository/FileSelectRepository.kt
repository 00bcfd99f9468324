package com.welroto.easy.file.repository

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.welroto.easy.file.model.FileModel

object FileSelectRepository {
    /**
     * mutableStateOf notices only reassignment, so selection changes must assign a new list.
     */
    val selectedList = mutableStateOf<List<FileModel>>(emptyList())
    val isSelectionMode = mutableStateOf(false)

    val videosLiveData = MutableLiveData<List<FileModel>>()
    val audiosLiveData = MutableLiveData<List<FileModel>>()
    val imagesLiveData = MutableLiveData<List<FileModel>>()
    val documentLiveData = MutableLiveData<List<FileModel>>()
    val apkLiveData = MutableLiveData<List<FileModel>>()
    val zipLiveData = MutableLiveData<List<FileModel>>()
    val downloadLiveData = MutableLiveData<List<FileModel>>()
    val recentLiveData = MutableLiveData<List<FileModel>>()
    val folderLiveData = MutableLiveData<List<FileModel>>()

    /**
     * Mutating these lists notifies no observer. The UI sees changes only when a new list reaches
     * the matching LiveData.
     */
    val videosList: MutableList<FileModel> = mutableListOf()
    val audiosList: MutableList<FileModel> = mutableListOf()
    val imagesList: MutableList<FileModel> = mutableListOf()
    val documentList: MutableList<FileModel> = mutableListOf()
    val apkList: MutableList<FileModel> = mutableListOf()
    val zipList: MutableList<FileModel> = mutableListOf()
    val downloadList: MutableList<FileModel> = mutableListOf()
    val recentList: MutableList<FileModel> = mutableListOf()
    val folderList: MutableList<FileModel> = mutableListOf()
    val allFilesList: MutableList<FileModel> = mutableListOf()
}
