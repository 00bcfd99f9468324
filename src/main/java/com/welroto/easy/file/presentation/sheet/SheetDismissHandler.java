/*
 * Callback that takes a Throwable-or-null cause and calls onDismiss once the sheet state reports
 * it is no longer visible. Both variants run the same check, so the variant number does not change
 * behaviour.
 */
package com.welroto.easy.file.presentation.sheet;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetDismissHandler implements Function1 {
    public final int variant;
    public final SheetState sheetState;
    public final Function0 onDismiss;

    public SheetDismissHandler(SheetState sheetState2, Function0 function0, int variant) {
        this.variant = variant;
        this.sheetState = sheetState2;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (this.variant) {
            case 0:
                // The cause is cast to Throwable but otherwise ignored, so dismissal depends on
                // sheet visibility alone. A null cause casts without error, while a non-Throwable
                // argument throws ClassCastException.
                Throwable error = (Throwable) cause;
                // onDismiss runs only when sheetState.isVisible() returns false.
                if (!this.sheetState.isVisible()) {
                    this.onDismiss.invoke();
                }
                return Unit.INSTANCE;
            default:
                Throwable error2 = (Throwable) cause;
                if (!this.sheetState.isVisible()) {
                    this.onDismiss.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
