/*
 * Navigation callback whose behaviour is chosen by kind. For ACTION_VIDEO and ACTION_RECENT the
 * argument must be a FileModel, and the app navigates to a video view route built from its name
 * and path. ACTION_IMAGE navigates to an image view route built from the path alone. Any other
 * kind treats the argument as a NavOptionsBuilder and configures it in place instead of
 * navigating.
 */
package com.welroto.easy.file.presentation.screen.tab

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.navigation.routes.ImageViewRoutes
import com.welroto.easy.file.navigation.routes.VideoViewRoutes

class NavigateFileAction(
    private val navController: NavController,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            ACTION_VIDEO -> {
                // Hard cast: an argument that is not a FileModel throws ClassCastException here.
                val videoFile = p1 as FileModel
                navController.navigate(
                    VideoViewRoutes(
                        title = videoFile.name,
                        path = videoFile.path,
                    )
                )
            }

            ACTION_IMAGE -> {
                val imageFile = p1 as FileModel
                navController.navigate(ImageViewRoutes(imageFile.path))
            }

            // Recent files open in the video viewer, the same as ACTION_VIDEO.
            ACTION_RECENT -> {
                val file = p1 as FileModel
                navController.navigate(
                    VideoViewRoutes(
                        title = file.name,
                        path = file.path,
                    )
                )
            }

            else -> {
                val options = p1 as NavOptionsBuilder
                // Inclusive pop to the graph's start destination clears the whole back stack,
                // including the start screen, before the new destination is added.
                options.popUpTo(navController.graph.startDestinationId) {
                    inclusive = true
                }
                options.apply {
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }

    }

    companion object {
        const val ACTION_VIDEO = 0
        const val ACTION_IMAGE = 1
        const val ACTION_RECENT = 2
    }

}
