/*
 * Compose content lambda that dispatches on kind to MainGraph, PeerItem or NativeAdUi, casting the
 * three stored objects to that composable's parameter types. Depending on the branch, flags is
 * passed as an argument or turned into changed bits. The first constructor takes kind explicitly,
 * and the second fixes kind to 1 for a PeerItem call.
 */
package com.welroto.easy.file.navigation.graph;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.welroto.easy.file.ad.unity.AdViewModel;
import com.welroto.easy.file.presentation.component.PeerItemKt;
import com.welroto.easy.file.presentation.component.ad.NativeAdUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {

    @Override
    public final Object invoke(Object composer, Object change) {
        int changed;
        // kind 0 and default derive changed from flags | 1, setting the low bit on the supplied
        // mask; kind 1 instead passes flags as PeerItem's first argument and uses a fixed mask of
        // 385.
        switch (this.kind) {
            case 0:
                Composer typedComposer = (Composer) composer;
                changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // first and second must be NavHostControllers and third a Function1, or the casts
                // throw ClassCastException.
                MainGraphKt.MainGraph(
                        (NavHostController) first,
                        (NavHostController) second,
                        (Function1) third, typedComposer, changed);
                return Unit.INSTANCE;
            case 1:
                typedComposer = (Composer) composer;
                changed = RecomposeScopeImplKt.updateChangedFlags(385);
                PeerItemKt.PeerItem(flags, (String) first,
                        (Modifier) second, (Function0) third, typedComposer, changed);
                return Unit.INSTANCE;
            default:
                typedComposer = (Composer) composer;
                changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // third must be exactly Modifier.Companion, not an arbitrary Modifier chain,
                // because the cast targets that class.
                NativeAdUiKt.NativeAdUi(
                        (AdViewModel) first,
                        (Activity) second,
                        (Modifier.Companion) third, typedComposer, changed, 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * kind is not validated; any value other than 0 or 1 selects NativeAdUi.
     */
    public ScreenContentLambda(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Sets kind to 1 and stores string, modifier and function0 in first, second and third; the
     * trailing int is never read.
     */
    public ScreenContentLambda(int flags, String string, Modifier modifier, Function0 function0, int unused) {
        super();

        kind = 1;
        this.flags = flags;
        first = string;
        second = modifier;
        third = function0;
    }

    public final int flags;
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
}
