/*
 * Maps one row of media_files. Property order here is the positional constructor order the DAO's
 * read methods use.
 */
package com.welroto.easy.file.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welroto.easy.file.utils.FileType

@Entity(tableName = "media_files")
data class MediaFileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    val path: String,
    val notExist: Boolean,
    val error: Boolean,
    val isSend: Boolean,
    val completed: Boolean,
    val pause: Boolean,
    val progress: Long,
    val size: Long,
    val device: String,
    val deviceReceive: String,
    val type: FileType,
    val date: String,
    val uid: String
)
