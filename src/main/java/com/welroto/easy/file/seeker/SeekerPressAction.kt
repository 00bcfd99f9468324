/*
 * Runs a one-step drag on a DraggableState at user-input priority, so that a tap reaches the same
 * onChange path as a real drag.
 */
package com.welroto.easy.file.seeker

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tap body that SeekerPressHandler launches: an empty drag, so the state's onChange reports the
 * pressed position (its pending press offset) as a new value.
 */
class SeekerPressAction(
    val draggableState: DraggableState,
    val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // dragBy(0f) adds no distance. MutatePriority.UserInput cancels any lower-priority
        // mutation already running on the state.
        draggableState.drag(MutatePriority.UserInput) { dragBy(0f) }
    }
}
