package com.welroto.easy.file.repository

import androidx.lifecycle.LiveData
import com.welroto.easy.file.data.MediaFileDao
import com.welroto.easy.file.data.MediaFileEntity

/**
 * Pass-through to MediaFileDao; the DAO does all querying and writing.
 */
class LocalRepository(private val dao: MediaFileDao) {
    /**
     * Fetched once, when the repository is constructed.
     */
    val allFiles: LiveData<List<MediaFileEntity>> = dao.getAllFiles()

    suspend fun updateFlag(uid: String, is_enable: Boolean) {
        dao.updatePause(uid, is_enable)
    }

    suspend fun deleteMedia(path: String) {
        dao.deleteByDevice(path)
    }
}
