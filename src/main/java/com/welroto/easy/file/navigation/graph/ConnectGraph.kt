package com.welroto.easy.file.navigation.graph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.welroto.easy.file.navigation.routes.PeerConnectionRoutes
import com.welroto.easy.file.navigation.routes.PermissionRoutes
import com.welroto.easy.file.presentation.screen.connect.ConnectScreen
import com.welroto.easy.file.presentation.screen.connect.PeerScreen
import com.welroto.easy.file.presentation.screen.connect.PermissionScreen
import com.welroto.easy.file.repository.ConnectionRepository
import com.welroto.easy.file.viewModel.ConnectionViewModel

/**
 * Hosts its own nested NavHost. rootNavController is the outer controller and reaches ConnectScreen
 * together with the inner one.
 */
@Composable
fun connectGraph(rootNavController: NavController) {
    val connectNavController = rememberNavController()

    // This single ConnectionViewModel feeds both the connectionState check and PeerScreen.
    val viewModel: ConnectionViewModel = viewModel()

    // This is read during composition; the pop runs in an effect, once each time the value turns
    // true.
    if (viewModel.connectionState.value) {
        LaunchedEffect(Unit) { rootNavController.popBackStack() }
    }


    // Start the connect graph with an empty list in the repository
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the graph enters composition and does not run
        // again on recomposition.
        ConnectionRepository.connectedDevices.value = ArrayList(emptyList())
    }


    NavHost(
        navController = connectNavController,
        route = "ConnectGraphRoutes",
        startDestination = "ConnectMainRoutes"
    ) {
        composable<PeerConnectionRoutes> {
            PeerScreen(viewModel.discoveredPeers)
        }

        composable<PermissionRoutes> {
            PermissionScreen(connectNavController)
        }
        // This string must match startDestination above. Renaming only one of them breaks the
        // graph.
        composable("ConnectMainRoutes") {
            ConnectScreen(rootNavController, connectNavController)
        }
    }
}
