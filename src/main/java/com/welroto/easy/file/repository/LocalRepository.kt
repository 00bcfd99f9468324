package com.welroto.easy.file.repository

import androidx.lifecycle.LiveData
import com.welroto.easy.file.data.MediaFileDao
import com.welroto.easy.file.data.MediaFileEntity

/**
 * Pass-through to MediaFileDao; the DAO does all querying and writing.
 */
class LocalRepository(val dao: MediaFileDao) {
    /**
     * Fetched once, when the repository is constructed.
     */
    val allFiles: LiveData<List<MediaFileEntity>> = dao.getAllFiles()

    suspend fun updateError(uid: String, error: Boolean) {
        dao.updateError(uid, error)
    }

    suspend fun insertAll(list: List<MediaFileEntity>) {
        dao.insertAll(list)
    }

    /** The transfer of this row is over: it stays in the history, marked completed. */
    suspend fun markCompleted(uid: String) {
        dao.updateCompleted(uid)
    }

    /** The file to send is gone: the row stays, marked notExist. */
    suspend fun markNotExist(uid: String) {
        dao.updateNotExist(uid)
    }
}
