/*
 * Declares the queries over media_files that the rest of the program uses to record, list, flag
 * and remove files. Per-file updates and deletes find rows by uid, while per-peer lists use either
 * the device or the deviceReceive column.
 */
package com.welroto.easy.file.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MediaFileDao {
    /**
     * REPLACE applies to the id key only, so a list entry whose id already exists overwrites that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<MediaFileEntity>)

    @Query("SELECT * FROM media_files WHERE uid = :uid")
    suspend fun getFileByUid(uid: String): MediaFileEntity?

    @Query("SELECT * FROM media_files ORDER BY CAST(date AS INTEGER) DESC")
    fun getAllFiles(): LiveData<List<MediaFileEntity>>

    /**
     * Casting date to INTEGER sorts it numerically, so "10" ranks above "9" in this descending
     * list.
     */
    @Query("SELECT * FROM media_files WHERE deviceReceive = :device ORDER BY CAST(date AS INTEGER) DESC")
    suspend fun getByDevice(device: String): List<MediaFileEntity>

    @Query("UPDATE media_files SET pause = :pause WHERE uid = :uid")
    suspend fun updatePause(uid: String, pause: Boolean)

    @Query("DELETE FROM media_files WHERE uid = :uid")
    suspend fun deleteByUid(uid: String)

    /**
     * Matches deviceReceive, like getByDevice, not the device column.
     */
    @Query("DELETE FROM media_files WHERE deviceReceive = :device")
    suspend fun deleteByDevice(device: String)

    /**
     * Rows this side still has to send to the peer, which writeData stores in device, in insertion
     * order.
     */
    @Query("SELECT * FROM media_files WHERE device = :device AND isSend = 1 AND completed = 0 AND notExist = 0 ORDER BY id")
    suspend fun getFilesByDeviceName(device: String): List<MediaFileEntity>

    @Query("UPDATE media_files SET completed = 1 WHERE uid = :uid")
    suspend fun updateCompleted(uid: String)

    @Query("UPDATE media_files SET notExist = 1 WHERE uid = :uid")
    suspend fun updateNotExist(uid: String)

    @Query("UPDATE media_files SET error = :error WHERE uid = :uid")
    suspend fun updateError(uid: String, error: Boolean)
}
