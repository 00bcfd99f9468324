package com.welroto.easy.file.navigation.graph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.welroto.easy.file.data.MediaFileEntity
import com.welroto.easy.file.presentation.screen.bottom.HistoryScreen
import com.welroto.easy.file.presentation.screen.bottom.HomeScreen
import com.welroto.easy.file.presentation.screen.bottom.SearchScreen
import com.welroto.easy.file.viewModel.MediaViewModel

/**
 * navController drives the tab host below; rootNavController is only handed to the screens and is
 * never used to switch tabs here.
 */
@Composable
fun MainGraph(navController: NavHostController, rootNavController: NavHostController,onTabSelected: (Int) -> Unit) {

    // Created outside NavHost, so all three tabs share one MediaViewModel instead of each back
    // stack entry getting its own.
    val mediaViewModel:MediaViewModel = viewModel()
    NavHost(
        navController = navController,
        startDestination = "HomeScreenRoutes",
        route = "MainGraphRoutes",
    ) {
        composable("HomeScreenRoutes") {
            // Keyed on onTabSelected, so HomeScreen keeps the same wrapper until the callback itself
            // changes.
            HomeScreen(rootNavController,mediaViewModel,remember(onTabSelected) { TabSelectionCallback(onTabSelected) })
        }

        composable("SearchScreenRoutes") {
            SearchScreen(mediaViewModel,rootNavController)
        }

        composable("HistoryScreenRoutes") {
            // Holds null until the LiveData has a value, so HistoryScreen must cope with an empty
            // state.
            val localMediaItem = mediaViewModel.localMediaLiveData.observeAsState()
            // observeAsState's state is a MutableState (runtime-livedata remembers mutableStateOf).
            @Suppress("UNCHECKED_CAST")
            HistoryScreen(rootNavController,localMediaItem as MutableState<Collection<MediaFileEntity>?>)
        }

        composable("ProfileScreenRoutes") {
            profileScreenContent(it)
        }
    }

}
