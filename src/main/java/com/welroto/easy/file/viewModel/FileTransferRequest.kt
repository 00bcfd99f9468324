/*
 * Serializable record of one file transfer's type, name, size, path, two device fields, date and
 * uid.
 */
package com.welroto.easy.file.viewModel

import com.welroto.easy.file.utils.FileType

import java.io.Serializable

data class FileTransferRequest(
    val fileType : FileType,
    val fileName : String,
    val fileSize : Long,
    val path: String,
    val device : String,
    val deviceReceive : String,
    val date : String,
    val uid : String
) : Serializable
