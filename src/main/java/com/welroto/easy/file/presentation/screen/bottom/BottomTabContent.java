/*
 * Wraps one of two composable screens as a Function2 that takes a Composer, so the screen can be
 * handed over as deferred content. The constructor you call fixes $$parentRegistryId, and invoke
 * switches on it. The view-model constructor sets 1, which falls to the default branch and renders
 * SearchScreen. The MutableState constructor sets 0 and renders HistoryScreen. $mediaViewModel
 * holds whatever object the chosen screen needs and is cast back in invoke.
 */
package com.welroto.easy.file.presentation.screen.bottom;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.welroto.easy.file.viewModel.MediaViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomTabContent implements Function2 {
    public final int $$parentRegistryId;
    public final NavController $controller;
    /**
     * Holds a MediaViewModel for variant 1 or a MutableState for variant 0, and invoke casts it to
     * match, so the constructor-to-branch pairing must stay as it is.
     */
    public final Object $mediaViewModel;

    // The variant is fixed by the constructor; the trailing int is not used.
    public BottomTabContent(MediaViewModel viewModel, NavController navController, int id) {
        this.$$parentRegistryId = 1;
        this.$mediaViewModel = viewModel;
        this.$controller = navController;
    }

    public BottomTabContent(NavController navController, MutableState mutableState, int id) {
        this.$$parentRegistryId = 0;
        this.$controller = navController;
        this.$mediaViewModel = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$parentRegistryId) {
            default:
                Composer composer = (Composer) obj;
                // The second invoke argument is ignored, and the changed mask passed on is
                // updateChangedFlags(1) rather than anything from the caller.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.SearchScreen((MediaViewModel) this.$mediaViewModel, this.$controller, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 0:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                HistoryScreenKt.HistoryScreen(this.$controller, (MutableState) this.$mediaViewModel, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

}
