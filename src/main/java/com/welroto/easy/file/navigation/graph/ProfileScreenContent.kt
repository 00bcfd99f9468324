/*
 * Holds ProfileScreen's destination body as a value of the lambda type that NavHost composable
 * blocks take.
 */
package com.welroto.easy.file.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welroto.easy.file.presentation.screen.bottom.ProfileScreen

internal val profileScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ProfileScreen()
}
