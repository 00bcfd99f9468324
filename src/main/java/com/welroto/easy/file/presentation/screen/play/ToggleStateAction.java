/*
 * Wraps a write to a Boolean MutableState as a no-argument action chosen by id: id 0 flips the
 * current value, and any other id sets it to true.
 */
package com.welroto.easy.file.presentation.screen.play;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int $$parentRegistryId;
    public final MutableState<Boolean> $flagState;

    public ToggleStateAction(MutableState<Boolean> mutableState, int id) {
        this.$$parentRegistryId = id;
        this.$flagState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$$parentRegistryId) {
            case 0:
                MutableState<Boolean> mutableState = this.$flagState;
                // Reads and then writes, so each call inverts the latest value: false becomes
                // true, and a second call turns it back to false.
                mutableState.setValue(!mutableState.getValue().booleanValue());

                return Unit.INSTANCE;
            default:
                // Setting true when the value is already true leaves it true, so repeated calls
                // keep it set.
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
       
    }

}
