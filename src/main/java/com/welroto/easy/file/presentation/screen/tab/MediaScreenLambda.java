/*
 * Holds the arguments shared by the audio, image and video screens and, when invoked with a
 * Composer, calls the one composable that variant selects with those same arguments, returning
 * Unit. All three screens take the same five arguments in the same order, so one class serves them
 * and only variant decides the target. The constructor's changed argument is not stored, and each
 * branch passes updateChangedFlags(3073) rather than the incoming flags.
 */
package com.welroto.easy.file.presentation.screen.tab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import com.welroto.easy.file.ad.unity.AdViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaScreenLambda implements Function2 {
    // 0 restarts the audio screen, 1 the image screen, anything else the video screen.
    public final int variant;
    public final NavController navController;
    public final AdViewModel viewModel;
    public final State uiState;
    public final List selectList;

    public final Function1 onFileClick;

    /**
     * variant is the last parameter; a caller passing, for example, 2 or -1 gets the video screen
     * through the default branch.
     */
    public MediaScreenLambda(AdViewModel adViewModel, NavController navController, State state, List list, Function1 function1, int changed, int variant) {
        this.variant = variant;
        this.viewModel = adViewModel;
        this.navController = navController;
        this.uiState = state;
        this.selectList = list;
        this.onFileClick = function1;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            // Every branch first casts flags to Integer, so a non-Integer value throws
            // ClassCastException before any screen is called.
            case 0:
                ((Integer) flags).intValue();
                AudioScreenKt.AudioScreen(this.viewModel, this.navController, this.uiState, this.selectList, this.onFileClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            case 1:
                ((Integer) flags).intValue();
                ImageScreenKt.ImageScreen(this.viewModel, this.navController, this.uiState, this.selectList, this.onFileClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            default:
                ((Integer) flags).intValue();
                VideoScreenKt.VideoScreen(this.viewModel, this.navController, this.uiState, this.selectList, this.onFileClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
        }
    }
}
