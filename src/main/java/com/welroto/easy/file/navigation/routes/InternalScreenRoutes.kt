/*
 * Serializable route whose only argument, files, is a plain string encoded by
 * kotlinx.serialization.
 */
package com.welroto.easy.file.navigation.routes

import kotlinx.serialization.Serializable

@Serializable
data class InternalScreenRoutes(val files: String)
