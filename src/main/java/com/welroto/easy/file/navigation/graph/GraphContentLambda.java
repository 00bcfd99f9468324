/*
 * Compose content lambda that, when invoked with a Composer, calls one of two graph composables
 * chosen by kind. It passes the stored argument cast to the type that composable needs.
 */
package com.welroto.easy.file.navigation.graph;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.welroto.easy.file.ad.unity.AdViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GraphContentLambda implements Function2 {

    @Override
    public final Object invoke(Object composer, Object change) {
        int changed;
        // kind 0 treats arg as a NavController for connectGraph; any other kind treats it as an
        // AdViewModel for fileGraph, so a mismatched arg throws ClassCastException.
        switch (kind) {
            case 0:
                Composer typedComposer = (Composer) composer;

                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ConnectGraphKt.connectGraph((NavController) arg, typedComposer, changed);
                return Unit.INSTANCE;
            default:
                typedComposer = (Composer) composer;

                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                FileGraphKt.fileGraph((AdViewModel) arg, typedComposer, changed);
                return Unit.INSTANCE;
        }

    }

    /**
     * index is accepted but not stored; only kind and arg affect invoke.
     */
    public GraphContentLambda(int kind, int index, Object arg) {
        super();

        this.kind = kind;
        this.arg = arg;
    }
    public final Object arg;
    public final int kind;
}
