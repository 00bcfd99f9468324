/*
 * Adapts ContactsScreen to a navigation destination, passing on the AdViewModel it was built with.
 */
package com.welroto.easy.file.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.presentation.screen.other.ContactsScreen

class ContactsScreenRoute(private val adViewModel: AdViewModel) {

    /**
     * The back stack entry goes unused, since this route reads no arguments.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry){
        ContactsScreen(adViewModel)
    }

}
