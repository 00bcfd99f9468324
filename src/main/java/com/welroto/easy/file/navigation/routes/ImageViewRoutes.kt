/*
 * Serializable route carrying a single path string, encoded with it by kotlinx.serialization.
 */
package com.welroto.easy.file.navigation.routes

import kotlinx.serialization.Serializable

@Serializable
data class ImageViewRoutes(val path: String)
