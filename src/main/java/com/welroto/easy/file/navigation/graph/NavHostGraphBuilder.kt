/*
 * Adds the connection flow's three destinations when invoked as a (NavGraphBuilder) -> Unit.
 * ConnectScreen is the only one given horizontalRootController as well as navController.
 * PermissionScreen gets only navController, and PeerScreen gets only the view model's
 * discoveredPeers.
 */
package com.welroto.easy.file.navigation.graph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.welroto.easy.file.navigation.routes.PeerConnectionRoutes
import com.welroto.easy.file.navigation.routes.PermissionRoutes
import com.welroto.easy.file.presentation.screen.connect.ConnectScreen
import com.welroto.easy.file.presentation.screen.connect.PeerScreen
import com.welroto.easy.file.presentation.screen.connect.PermissionScreen
import com.welroto.easy.file.viewModel.ConnectionViewModel

class NavHostGraphBuilder(
    private val horizontalRootController: NavController,private val navController: NavHostController,
    private val connectionViewModel: ConnectionViewModel) : (NavGraphBuilder) -> Unit {
    override fun invoke(it: NavGraphBuilder) {
        it.composable(route = "ConnectMainRoutes") {
            ConnectScreen(horizontalRootController, navController)
        }
        it.composable<PermissionRoutes> {
            PermissionScreen(navController)
        }

        it.composable<PeerConnectionRoutes> {
            // Only discoveredPeers is passed, not the view model, so PeerScreen cannot reach the
            // rest of connectionViewModel.
            PeerScreen(connectionViewModel.discoveredPeers)
        }
    }
}
