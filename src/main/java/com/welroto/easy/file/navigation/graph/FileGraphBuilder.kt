/*
 * Registers the file section's destinations: the class is itself a (NavGraphBuilder) -> Unit, so
 * invoking it adds two string routes and two type-safe routes. Every screen gets the same
 * adViewModel, and only FileScreen and InternalScreenRoute also get navController.
 */
package com.welroto.easy.file.navigation.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.navigation.routes.FileItemRoutes
import com.welroto.easy.file.navigation.routes.InternalScreenRoutes
import com.welroto.easy.file.presentation.screen.other.ContactsScreen
import com.welroto.easy.file.presentation.screen.tab.FileScreen

class FileGraphBuilder(
    private val adViewModel: AdViewModel,
    private val navController: NavHostController) : (NavGraphBuilder) -> Unit {
    override fun invoke(it: NavGraphBuilder) {
        it.composable(route = "mainFileRoutes") {
            FileScreen(adViewModel,navController)
        }

        it.composable<FileItemRoutes> {
            // Here `it` is this destination's back-stack entry, which shadows the builder
            // parameter, and a new wrapper is created each time this content composes.
            with(FileItemRoute(adViewModel)) { invoke(it) }
        }

        it.composable<InternalScreenRoutes> {
            with(InternalScreenRoute(adViewModel,navController)) { invoke(it) }

        }

        it.composable("ContactsScreen") {
            ContactsScreen(adViewModel)
        }

    }
}
