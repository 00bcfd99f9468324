/*
 * Builds the file section's nested NavHost with its own remembered controller, starting at
 * mainFileRoutes. Each destination builds a route wrapper that holds the shared AdViewModel, and
 * some also hold the controller. It then calls the wrapper's invoke with the back stack entry.
 */
package com.welroto.easy.file.navigation.graph

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.navigation.routes.ContactsRoutes
import com.welroto.easy.file.navigation.routes.FileItemRoutes
import com.welroto.easy.file.navigation.routes.InternalScreenRoutes

@Composable
fun fileGraph(adViewModel: AdViewModel) {
    val fileNavController = rememberNavController()

    NavHost(
        navController = fileNavController,
        startDestination = "mainFileRoutes",
        route = "Files",
    ) {
        composable("mainFileRoutes") {
            // with puts the wrapper in scope so its AnimatedContentScope extension invoke can be
            // called. A new wrapper is built each time this block recomposes.
            with(FileScreenRoute(adViewModel,fileNavController)) { invoke(it) }
        }
        composable<ContactsRoutes> {
            with(ContactsScreenRoute(adViewModel)) { invoke(it) }
        }
        composable<InternalScreenRoutes> {
            with(InternalScreenRoute(adViewModel,fileNavController)) { invoke(it) }
        }
        composable<FileItemRoutes> {
            with(FileItemRoute(adViewModel)) { invoke(it) }
        }
    }
}
