/*
 * Replays one of seven screen-level composables with up to three captured objects, chosen by
 * variant: 0 BottomNavSend, 1 PermissionDialog, 2 SearchBar, 3 HomeScreen, 4 InternalScreen, 5
 * VideoPlayScreen, and any other value TopBar. The fields first, second and third are untyped
 * slots whose meaning depends on variant, and invoke casts them back to the types each composable
 * takes. Three constructors fill the slots in different orders, so a caller must pick constructor
 * and variant together or the casts throw ClassCastException.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.NavController;

import com.welroto.easy.file.ad.unity.AdViewModel;
import com.welroto.easy.file.presentation.screen.bottom.HomeScreenKt;
import com.welroto.easy.file.presentation.screen.other.InternalScreenKt;
import com.welroto.easy.file.presentation.screen.play.VideoPlayScreenKt;
import com.welroto.easy.file.viewModel.MediaViewModel;
import com.welroto.easy.files.finder.component.other.TopBarKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda
implements Function2 {
    /**
     * Slot meaning by variant: first is a String for 0, 2, 4, 5 and the default branch, a
     * MutableState for 1 and a NavController for 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int variant;

    /**
     * General form: the arguments land in first, second and third in the order given.
     */
    public ScreenContentLambda(Object first, Object second, Function third, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The second parameter goes into third and the Function0 into second, matching invoke, which
     * reads the callback from second and the TextStyle or second String from third for TopBar and
     * VideoPlayScreen.
     */
    public ScreenContentLambda(String first, Object third, Function0 second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Fixes variant at 4; the InternalScreen branch reads adViewModel from second, string from
     * first and navController from third.
     */
    public ScreenContentLambda(AdViewModel adViewModel, String string, NavController navController, int changed) {
        this.variant = 4;
        this.second = adViewModel;
        this.first = string;
        this.third = navController;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            // Taken only for variants outside 0 to 5; it is written first but matched last.
            default: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                // The trailing 0 follows the flag word as a separate int argument to TopBar.
                TopBarKt.TopBar((String)this.first, (TextStyle)this.third, (Function0)this.second, composer, n, 0);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                VideoPlayScreenKt.VideoPlayScreen((String)this.first, (String)this.third, (Function0)this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                InternalScreenKt.InternalScreen((AdViewModel)this.second, (String)this.first, (NavController)this.third, composer, n);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                HomeScreenKt.HomeScreen((NavController)this.first, (MediaViewModel)this.second, (Function1)this.third, composer, n);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)rawComposer;
                // SearchBar starts from the constant 49 instead of the 1 used by the other
                // branches.
                int n = RecomposeScopeImplKt.updateChangedFlags(49);
                SearchBarKt.SearchBar((String)this.first, (Function1)this.second, (Function1)this.third, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                PermissionDialogKt.PermissionDialog((MutableState)this.first, (Function0)this.second, (Function0)this.third, composer, n);
                return Unit.INSTANCE;
            }
            // Variant 0 has no body in the switch and falls through to the BottomNavSend call
            // below.
            case 0: 
        }
        Composer composer = (Composer)rawComposer;
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        String string = (String)this.first;
        Function0 second = (Function0)this.second;
        Function0 third = (Function0)this.third;
        BottomNavSendKt.BottomNavSend(string, second, third, composer, n);
        return Unit.INSTANCE;
    }
}
