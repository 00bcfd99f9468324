/*
 * Press callback for the seeker. For each Offset it receives, it launches a coroutine in the
 * stored scope that runs SeekerPressAction against the draggable state, then returns Unit without
 * waiting for that coroutine.
 */
package com.welroto.easy.file.seeker;

import androidx.compose.foundation.gestures.DraggableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SeekerPressHandler implements Function1 {
    public final CoroutineScope scope;

    public final DraggableState draggableState;

    public SeekerPressHandler(CoroutineScope scope, DraggableState draggableState) {
        this.scope = scope;
        this.draggableState = draggableState;
    }

    @Override
    public final Object invoke(Object offset) {
        // The Offset is cast but not forwarded, so where the press landed does not reach
        // SeekerPressAction; a non-Offset argument throws ClassCastException.
        Offset it = (Offset) offset;
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SeekerPressAction(this.draggableState, null));
        return Unit.INSTANCE;
    }
}
