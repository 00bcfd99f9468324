/*
 * Shows FileScreen as the file graph's start destination, giving it the AdViewModel and the nested
 * controller it was built with.
 */
package com.welroto.easy.file.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.presentation.screen.tab.FileScreen

class FileScreenRoute(private val adViewModel: AdViewModel, private val navHostController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry){
        FileScreen(adViewModel,navHostController)
    }

}
