package com.welroto.easy.file.navigation.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.navigation.routes.FileItemRoutes
import com.welroto.easy.file.navigation.routes.InternalScreenRoutes

/**
 * One adViewModel instance is shared by all four destinations registered below.
 */
class FileGraphBuilder(
    private val adViewModel: AdViewModel,
    private val navController: NavHostController) : (NavGraphBuilder) -> Unit {
    override fun invoke(it: NavGraphBuilder) {
        it.composable(route = "mainFileRoutes") {
            MainFileRoutesContent(adViewModel,navController)
        }

        // Typed routes sit beside plain string routes, so callers navigate with route objects for
        // these two.
        it.composable<FileItemRoutes> {
            FileItemContent(adViewModel)
        }

        it.composable<InternalScreenRoutes> {
            InternalScreenContent(adViewModel,navController)

        }

        it.composable("ContactsScreen") {
            ContactsContent(adViewModel)
        }

    }
}
