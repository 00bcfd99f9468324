/*
 * Serializable record of a file's name, path, size and FileType; FileType must itself be
 * serializable for encoding to work.
 */
package com.welroto.easy.file.model

import com.welroto.easy.file.utils.FileType
import kotlinx.serialization.Serializable

@Serializable
data class FileModel(
    val name: String,
    val path: String,
    val size: Long,
    val fileType: FileType
)
