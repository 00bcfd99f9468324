package com.welroto.easy.file.navigation.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * File graph destination: the contacts list. Its route is "ContactsScreen", the string
 * TabNavigationAction navigates to.
 */
@Serializable
@SerialName("ContactsScreen")
object ContactsRoutes

/** Connect graph destination: the discovery radar with the found peers. */
@Serializable
object PeerConnectionRoutes

/** Connect graph destination: the checklist of what Wi-Fi Direct needs. */
@Serializable
object PermissionRoutes
