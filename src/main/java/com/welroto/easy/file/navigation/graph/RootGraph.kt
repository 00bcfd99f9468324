/*
 * Builds the top-level NavHost, starting on MainGraphRoutes, with one remembered controller that
 * every destination receives, so any navigation they do with it acts on this host. The two media
 * routes are type-safe.
 */
package com.welroto.easy.file.navigation.graph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.welroto.easy.file.navigation.routes.ImageViewRoutes
import com.welroto.easy.file.navigation.routes.VideoViewRoutes
import com.welroto.easy.file.presentation.screen.MainScreen
import com.welroto.easy.file.presentation.screen.play.ImageViewScreen
import com.welroto.easy.file.presentation.screen.play.VideoPlayScreen

@Composable
fun RootGraph() {
    val horRootController = rememberNavController()
    NavHost(
        navController = horRootController,
        startDestination = "MainGraphRoutes",
        route = "RootGraphRoutes"
    ) {
        composable("MainGraphRoutes") {
            MainScreen(horRootController)
        }

        composable("ConnectGraphRoutes"){
            connectGraph(horRootController)
        }

        // toRoute decodes the entry's arguments back into the ImageViewRoutes type this
        // destination was registered under.
        composable<ImageViewRoutes> { entry ->
            val routes = entry.toRoute<ImageViewRoutes>()
            ImageViewScreen(horRootController,routes.path)
        }

        composable<VideoViewRoutes> { entry ->
            val routes = entry.toRoute<VideoViewRoutes>()
            // Keyed on horRootController, so the screen keeps one back action per controller
            // across recompositions.
            VideoPlayScreen(routes.title,routes.path, remember(horRootController) { NavigateBackAction(horRootController) })
        }

    }
}
