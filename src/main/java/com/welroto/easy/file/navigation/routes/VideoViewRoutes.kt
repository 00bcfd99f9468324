/*
 * Serializable route carrying two required strings, a title and a path.
 */
package com.welroto.easy.file.navigation.routes

import kotlinx.serialization.Serializable

@Serializable
data class VideoViewRoutes(val title: String, val path: String)
