/*
 * Serializable route whose one argument, the files string, is encoded by kotlinx.serialization.
 */
package com.welroto.easy.file.navigation.routes

import kotlinx.serialization.Serializable

@Serializable
data class FileItemRoutes(val files: String)
