/*
 * Supplies accessibility semantics for a seek control, used where a SemanticsPropertyReceiver
 * block is expected. It marks the node disabled when enabled is false and always registers a
 * progress action built from the value range, current value and change callback.
 */
package com.welroto.easy.file.seeker

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.setProgress
import kotlin.ranges.ClosedFloatingPointRange

class SeekerSemanticsSetter(
    val enabled: Boolean,

    val valueRange: ClosedFloatingPointRange<Float>,

    val value: Float,

    val onChange: (Float) -> Unit

) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        with(scope) {
            // disabled() runs only when enabled is false. The value-change handler below is set
            // in both cases.
            if (!enabled) {
                disabled()
            }
            // The suppression covers casting the handler to the (Float) -> Boolean action type
            // that setProgress takes.
            @Suppress("UNCHECKED_CAST")
            setProgress(action =
                SeekerValueChangeHandler(
                    valueRange,
                    value,
                    onChange
                ) as (Float) -> Boolean
            )
        }
    }
}
