/*
 * Shows InternalScreen for an InternalScreenRoutes destination. It passes along the AdViewModel,
 * the decoded files argument and the nested controller.
 */
package com.welroto.easy.file.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.navigation.routes.InternalScreenRoutes
import com.welroto.easy.file.presentation.screen.other.InternalScreen

class InternalScreenRoute(private val adViewModel: AdViewModel, private val navHostController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry){
        // toRoute rebuilds the typed route from the entry's arguments, and only its files field is
        // used.
        val data = navBackStackEntry.toRoute<InternalScreenRoutes>().files
        InternalScreen(adViewModel,data,navHostController)
    }

}
