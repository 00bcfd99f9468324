/*
 * Navigates to a route unless it is already the current one, popping back to the graph's start
 * destination with state saved so screens are restored when switched back to.
 */
package com.welroto.easy.file.utils

import androidx.navigation.NavController

fun navigateIfNotCurrent(navController: NavController, route: String) {
    val currentDestination = navController.currentBackStackEntry?.destination?.route
    if (currentDestination != route) {
        navController.navigate(route) {
            popUpTo(navController.graph.startDestinationId) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
}
