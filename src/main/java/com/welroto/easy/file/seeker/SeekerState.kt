/*
 * Holds seeker segment state. Each drag delta goes to whatever onChange is set at that moment, or
 * is dropped when onChange is null.
 */
package com.welroto.easy.file.seeker

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class SeekerState {
    val segments = mutableStateOf(Segment.EMPTY)
    var onChange: ((Float) -> Unit)? = null
    val dragState = DraggableState { delta ->
        onChange?.invoke(delta)
    }
}
