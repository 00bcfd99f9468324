package com.welroto.easy.file.seeker

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.setProgress
import kotlin.ranges.ClosedFloatingPointRange

class SeekerSemanticsSetter(
    val clearsSemantics: Boolean,

    val valueRange: ClosedFloatingPointRange<Float>,

    val steps: Float,

    val onChange: (Value: Float) -> Unit

) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        with(scope) {
            // disabled() runs only when clearsSemantics is false. The value-change handler below is set
            // in both cases.
            if (!clearsSemantics) {
                disabled()
            }
            @Suppress("UNCHECKED_CAST")
            setProgress(action =
                SeekerValueChangeHandler(
                    valueRange,
                    steps,
                    onChange
                ) as (Float) -> Boolean
            )
        }
    }
}
