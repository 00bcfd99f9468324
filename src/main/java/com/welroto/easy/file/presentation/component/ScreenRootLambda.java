/*
 * Replays one of six composables that each take a single captured argument, chosen by variant: 0
 * InternalStorage, 1 TopTitle, 2 PeerScreen, 3 PermissionScreen, 4 VideoPlayer, and any other
 * value MainScreen. target is stored as Object and cast in invoke to a Function0, String, State,
 * NavController, ExoPlayer or NavHostController, so variant and target type must agree.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.welroto.easy.file.presentation.screen.MainScreenKt;
import com.welroto.easy.file.presentation.screen.connect.PeerScreenKt;
import com.welroto.easy.file.presentation.screen.connect.PermissionScreenKt;
import com.welroto.easy.file.presentation.screen.play.VideoPlayerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRootLambda
implements Function2 {
    public final Object target;
    public final int variant;

    /**
     * Argument order is changed, variant, target; a mismatch between variant and target type
     * surfaces only when invoke casts target.
     */
    public ScreenRootLambda(int changed, int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            // Reached for variants other than 0 to 4, such as 9, and target must then be a
            // NavHostController.
            default: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                MainScreenKt.MainScreen((NavHostController)this.target, composer, n);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                VideoPlayerKt.VideoPlayer((ExoPlayer)this.target, composer, n);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                PermissionScreenKt.PermissionScreen((NavController)this.target, composer, n);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                PeerScreenKt.PeerScreen((State)this.target, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)rawComposer;
                // TopTitle starts from the constant 7, not the 1 used by the other branches.
                int n = RecomposeScopeImplKt.updateChangedFlags(7);
                TopTitleKt.TopTitle((String)this.target, composer, n);
                return Unit.INSTANCE;
            }
            // Empty label: variant 0 leaves the switch and calls InternalStorage with target cast
            // to Function0.
            case 0: 
        }
        Composer composer = (Composer)rawComposer;
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        InternalStorageKt.InternalStorage((Function0)this.target, composer, n);
        return Unit.INSTANCE;
    }
}
