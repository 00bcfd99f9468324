/*
 * Holds the arguments of one SheetTitle call so Compose can run it again when its scope is
 * invalidated. invoke receives the Composer and replays SheetTitle with the stored text.
 */
package com.welroto.easy.file.presentation.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SheetTitle that captures the title text.
 */
public final class SheetTitleLambda implements Function2 {
    public final String text;
    /**
     * These are the caller's change flags for text. invoke passes them on after updateChangedFlags
     * instead of using the incoming flags argument.
     */
    public final int changed;

    public SheetTitleLambda(String text, int changed) {
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The low bit is set before updateChangedFlags, so a changed value of 0 becomes 1.
        SheetItemKt.SheetTitle(this.text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
