/*
 * Shows FileItemScreen for a FileItemRoutes destination, using the files argument taken from the
 * back stack entry.
 */
package com.welroto.easy.file.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.navigation.routes.FileItemRoutes
import com.welroto.easy.file.presentation.screen.other.FileItemScreen

class FileItemRoute(private val adViewModel: AdViewModel) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry){
        // toRoute decodes the entry's arguments into a FileItemRoutes instance, and only its files
        // field is passed on.
        val data = navBackStackEntry.toRoute<FileItemRoutes>().files
        FileItemScreen(adViewModel,data)
    }

}
