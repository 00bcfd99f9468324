/*
 * Resets a visibility flag and a selection held in two MutableState objects, for use as a
 * no-argument callback. Instances built with different variant numbers behave identically, since
 * the switch writes the same values in every case, and any int, including a negative one, is
 * accepted.
 */
package com.welroto.easy.file.presentation.screen.tab;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int variant;
    public final MutableState visibleState;

    public final MutableState selectedItem;

    /**
     * The visibility state comes first and the selected-item state second; swapping them would
     * write false into the selection and null into the visibility flag.
     */
    public ResetStateAction(MutableState mutableState, MutableState mutableState2, int variant) {
        this.variant = variant;
        this.visibleState = mutableState;
        this.selectedItem = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Every variant hides the state and clears the selected item.
        switch (this.variant) {
            case 0:
                // visibleState is written before selectedItem in every case. Neither write depends
                // on the current values, so calling the action twice leaves the same result as
                // calling it once.
                this.visibleState.setValue(Boolean.FALSE);
                this.selectedItem.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.selectedItem.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.visibleState.setValue(Boolean.FALSE);
                this.selectedItem.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.visibleState.setValue(Boolean.FALSE);
                this.selectedItem.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.visibleState.setValue(Boolean.FALSE);
                this.selectedItem.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.visibleState.setValue(Boolean.FALSE);
                this.selectedItem.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.visibleState.setValue(Boolean.FALSE);
                this.selectedItem.setValue(null);
                return Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.selectedItem.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
