/*
 * Packs three unrelated callbacks into one function chosen by q, and reads the five untyped fields
 * differently in each mode. Mode 0 takes a back-stack entry and hands it, with the entries up to
 * it, to a controller. Mode 1 adds one lazy-list item per list element. Any other q turns a drag
 * delta into a value clamped to a range and passes it to a stored callback.
 */
package androidx.navigation.internal

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.presentation.screen.other.`ContactsScreenKt$ContactsScreen$lambda$5$lambda$4$$inlined$itemsIndexed$default$2`
import com.welroto.easy.file.presentation.screen.other.`ContactsScreenKt$ContactsScreen$lambda$5$lambda$4$$inlined$itemsIndexed$default$3`
import com.welroto.easy.file.viewModel.MediaViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class f_2(
    @JvmField val r: Any?,
    @JvmField val s: Any?,
    @JvmField val t: Any?,
    @JvmField val u: Any?,
    @JvmField val v: Any?,
    @JvmField val q: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (q) {
            0 -> {
                // The shared BooleanRef is set only after the entry cast succeeds.
                val entry = p1 as NavBackStackEntry
                (r as Ref.BooleanRef).element = true
                val backQueue = s as ArrayList<NavBackStackEntry>
                val index = backQueue.indexOf(entry)
                // Entries from the last handled position up to and including this one
                val entriesToPop = if (index != -1) {
                    val intRef = t as Ref.IntRef
                    val from = intRef.element
                    val to = index + 1
                    // The IntRef remembers where the last slice ended. For example, with stored
                    // position 2 and the entry at index 4, entries 2 to 4 are taken and the
                    // position moves to 5. The entry must sit at or after the stored position, or
                    // subList throws. The slice is a live view of backQueue.
                    val sublist = backQueue.subList(from, to)
                    intRef.element = to
                    sublist
                } else {
                    emptyList<NavBackStackEntry>()
                }
                // The destination, the optional Bundle, the entry and the slice all go to the
                // controller's a.
                val dest = entry.destination
                (u as NavControllerImpl).a(dest, v as Bundle?, entry, entriesToPop)
                Unit
            }
            1 -> {
                val list = r as List<*>
                val count = list.size
                val contentTypeFn = `ContactsScreenKt$ContactsScreen$lambda$5$lambda$4$$inlined$itemsIndexed$default$2`(list)
                // The item count is list.size. The content-type helper gets the list, and the
                // content helper gets the activity, state list, both view models and the list
                // twice.
                val itemFn = `ContactsScreenKt$ContactsScreen$lambda$5$lambda$4$$inlined$itemsIndexed$default$3`(
                    u as ComponentActivity, s as SnapshotStateList<*>,
                    t as AdViewModel, v as MediaViewModel,
                    list, list
                )
                (p1 as LazyListScope).items(count, contentType = contentTypeFn, itemContent = ComposableLambdaImpl(-1091073711, itemFn, true))
                Unit
            }
            else -> {
                // Accumulates the drag delta and maps the offset onto the value range
                val delta = p1 as Float
                val rawOffset = t as MutableState<Float>
                val current = rawOffset.value
                val cumulative = u as MutableState<Float>
                val totalDrag = cumulative.value
                // Pending cumulative drag and the new delta are added to the stored offset. The
                // pending amount is then zeroed so it is not applied twice.
                rawOffset.value = totalDrag + delta + current
                cumulative.value = 0.0f
                // The callback is read from state on each call, so the latest lambda is the one
                // invoked.
                val onValueChange = (v as MutableState<Function1<Float, Unit>>).value
                val clampedOffset = rawOffset.value
                val trackWidth = (r as Ref.FloatRef).element
                val range = s as ClosedFloatingPointRange<Float>
                // Converts the offset to a percentage of the track width, then scales it onto the
                // range. For example, offset 50, width 200 and range 0..10 give 25 percent, which
                // becomes 2.5.
                val linearFraction = (clampedOffset * 100.0f / trackWidth) * (range.endInclusive - range.start) / 100.0f + range.start
                // Only the emitted value is clamped, not the stored offset. For example, offset
                // 250 on that track gives 12.5, which is coerced to 10.
                val newValue = linearFraction.coerceIn(range.start, range.endInclusive)
                onValueChange.invoke(newValue)
                Unit
            }
        }
    }
}
