/*
 * Replays a spacer with a captured size: variant 0 calls SpacerKt.SpacerHeight, any other value
 * SpacerKt.SpacerWidth, both with that size and a fixed starting flag word of 7.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerLambda
implements Function2 {
    public final int size;
    public final int variant;

    public SpacerLambda(int size, int changed, int variant) {
        this.variant = variant;
        this.size = size;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            default: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(7);
                SpacerKt.SpacerWidth(this.size, composer, n);
                return Unit.INSTANCE;
            }
            // Variant 0 breaks out of the switch to the SpacerHeight call; variant 1 with size 8
            // would call SpacerWidth with 8 instead.
            case 0: 
        }
        Composer composer = (Composer)rawComposer;
        int n = RecomposeScopeImplKt.updateChangedFlags(7);
        SpacerKt.SpacerHeight(this.size, composer, n);
        return Unit.INSTANCE;
    }
}
