/*
 * Serializable reply carrying a single flag saying whether the file exists.
 */
package com.welroto.easy.file.viewModel

import java.io.Serializable

data class FileTransferResponse(val fileExists: Boolean) : Serializable
