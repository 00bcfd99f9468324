package androidx.navigation.compose

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.presentation.screen.other.`FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$2`
import com.welroto.easy.file.presentation.screen.other.`FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$3`
import com.welroto.easy.file.presentation.screen.other.`FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$5`
import com.welroto.easy.file.presentation.screen.other.`FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$6`
import com.welroto.easy.file.presentation.screen.other.`FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$8`
import com.welroto.easy.file.presentation.screen.other.`FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$9`
import com.welroto.easy.file.presentation.screen.other.`InternalScreenKt$InternalScreen$lambda$14$lambda$13$lambda$12$$inlined$itemsIndexed$default$2`
import com.welroto.easy.file.presentation.screen.other.`InternalScreenKt$InternalScreen$lambda$14$lambda$13$lambda$12$$inlined$itemsIndexed$default$3`
import com.welroto.easy.file.presentation.screen.tab.`AudioScreenKt$AudioScreen$lambda$25$lambda$24$lambda$23$lambda$22$$inlined$itemsIndexed$default$2`
import com.welroto.easy.file.presentation.screen.tab.`AudioScreenKt$AudioScreen$lambda$25$lambda$24$lambda$23$lambda$22$$inlined$itemsIndexed$default$3`
import com.welroto.easy.file.presentation.screen.tab.`ComposableSingletons$AudioScreenKt`
import com.welroto.easy.file.viewModel.MediaViewModel
import kotlin.jvm.functions.Function1

/**
 * One Function1 that runs one of four bodies chosen by q. Each branch reads the untyped fields r
 * to x as different types, so a set of field values only works with the branch that q selects.
 */
class k_2 : Function1<Any?, Any?> {
    @JvmField val q: Int
    @JvmField val w: Any?
    @JvmField val r: Any?
    @JvmField val s: Any?
    @JvmField val u: Any?
    @JvmField val t: Any?
    @JvmField val x: Any?
    @JvmField val v: Any?

    constructor(
        w: State<*>,
        r: List<*>,
        s: AdViewModel,
        u: MainActivity,
        t: Function1<*, *>,
        x: MutableState<*>,
        v: MutableState<*>
    ) {
        // Always selects the audio-list branch (the else case). The casts in that branch match
        // these parameter types.
        q = 3
        this.w = w
        this.r = r
        this.s = s
        this.u = u
        this.t = t
        this.x = x
        this.v = v
    }

    /**
     * Parameters come in r..x order with q last, not in field declaration order. Callers must pass
     * values matching the casts of the branch q selects.
     */
    constructor(r: Any?, s: Any?, t: Any?, u: Any?, v: Any?, w: Any?, x: Any?, q: Int) {
        this.q = q
        this.r = r
        this.s = s
        this.t = t
        this.u = u
        this.v = v
        this.w = w
        this.x = x
    }

    override fun invoke(p1: Any?): Any? {
        return when (q) {
            0 -> {
                // Branch 0 builds the transition between two back stack entries and gives the
                // incoming entry a z-index.
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                val state = (w as State<*>).value as List<*>
                val initial = scope.initialState
                // Entries no longer visible are swapped without animation
                if (state.contains(initial)) {
                    val initialId = (scope.initialState as NavBackStackEntry).id
                    val map = r as MutableObjectFloatMap<String>
                    // The outgoing entry's z-index, which starts at 0 the first time its id is
                    // seen.
                    var progress = map.getOrPut(initialId) { 0f }
                    // The z-index only moves between distinct entries; a transition to the same id
                    // keeps its value.
                    if ((scope.targetState as NavBackStackEntry).id != (scope.initialState as NavBackStackEntry).id) {
                        val adBack = ((s as ComposeNavigator).c as SnapshotMutableStateImpl<*>).value as Boolean
                        val expandedVal = (x as MutableState<*>).value as Boolean
                        // With both flags false the target stacks one above the outgoing entry,
                        // otherwise one below. Starting from 0, that gives 1 or -1.
                        progress = if (!adBack && !expandedVal) progress + 1f else progress - 1f
                    }
                    // Stored under the target id so the next transition away from it starts from
                    // this value.
                    map[scope.targetState.id] = progress
                    // t, u and v all get the same scope, so each transition can depend on both the
                    // initial and the target entry.
                    val enter = (t as Function1<Any?, Any?>).invoke(scope) as EnterTransition
                    val exit = (u as Function1<Any?, Any?>).invoke(scope) as ExitTransition
                    val size = (v as Function1<Any?, Any?>).invoke(scope) as SizeTransform?
                    ContentTransform(enter, exit, progress, size)
                } else {
                    EnterTransition.None togetherWith ExitTransition.None
                }
            }
            // Branch 1 picks the item renderer by the type string. Any type other than "apk" or
            // "zip" uses the third renderer.
            1 -> {
                val scope = p1 as LazyListScope
                val type = r as String
                val isApk = type == "apk"
                val activityObj = u as ComponentActivity
                val viewModel = x as MediaViewModel
                val list = s as List<*>
                val adVm = t as AdViewModel
                val selectedPaths = v as SnapshotStateList<*>
                val isZip = type == "zip"
                
                if (isApk) {
                    val count = list.size
                    val contentTypeFn = `FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$2`(list)
                    // Only the "apk" renderer receives w, cast to Context; the other two renderers
                    // never read w.
                    val itemFn = `FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$3`(
                        list, list, adVm, activityObj, selectedPaths,
                        w as Context, viewModel
                    )
                    // Emits one row per list element, so an empty list emits no rows.
                    scope.items(count, contentType = contentTypeFn, itemContent = ComposableLambdaImpl(-1091073711, itemFn, true))
                } else if (isZip) {
                    val count = list.size
                    val contentTypeFn = `FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$5`(list)
                    val itemFn = `FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$6`(
                        activityObj, selectedPaths, adVm, viewModel,
                        list, list
                    )
                    scope.items(count, contentType = contentTypeFn, itemContent = ComposableLambdaImpl(-1091073711, itemFn, true))
                } else {
                    val count = list.size
                    val contentTypeFn = `FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$8`(list)
                    val itemFn = `FileItemScreenKt$FileItemScreen$lambda$11$lambda$10$$inlined$itemsIndexed$default$9`(
                        activityObj, selectedPaths, adVm, viewModel,
                        list, list
                    )
                    scope.items(count, contentType = contentTypeFn, itemContent = ComposableLambdaImpl(-1091073711, itemFn, true))
                }
                Unit
            }
            2 -> {
                // Branch 2 lists r with the internal-screen renderer; x must be a NavController
                // here.
                val scope = p1 as LazyListScope
                val list = r as List<*>
                val count = list.size
                val contentTypeFn = `InternalScreenKt$InternalScreen$lambda$14$lambda$13$lambda$12$$inlined$itemsIndexed$default$2`(list)
                val itemFn = `InternalScreenKt$InternalScreen$lambda$14$lambda$13$lambda$12$$inlined$itemsIndexed$default$3`(
                    list, list, s as AdViewModel, t as ComponentActivity,
                    u as SnapshotStateList<*>, v as Context, w as MediaViewModel, x as NavController
                )
                scope.items(count, contentType = contentTypeFn, itemContent = ComposableLambdaImpl(-1091073711, itemFn, true))
                Unit
            }
            else -> {
                // Reached for q = 3, the value the first constructor always sets.
                val scope = p1 as LazyListScope
                val state = w as SnapshotMutableStateImpl<*>
                val value = state.value as Collection<*>?
                if (value == null || value.isEmpty()) {
                    // Nothing to list: show the empty-state item
                    scope.item(content = `ComposableSingletons$AudioScreenKt`.emptyListContent)
                } else {
                    // The state is read again here, and if this second read is null no items are
                    // emitted at all.
                    val audioList = state.value as List<*>?
                    if (audioList != null) {
                        val count = audioList.size
                        val contentTypeFn = `AudioScreenKt$AudioScreen$lambda$25$lambda$24$lambda$23$lambda$22$$inlined$itemsIndexed$default$2`(audioList)
                        val itemFn = `AudioScreenKt$AudioScreen$lambda$25$lambda$24$lambda$23$lambda$22$$inlined$itemsIndexed$default$3`(
                            audioList, r as List<*>, audioList, s as AdViewModel,
                            u as MainActivity, t as Function1<*, *>, x as MutableState<*>, v as MutableState<*>
                        )
                        scope.items(count, contentType = contentTypeFn, itemContent = ComposableLambdaImpl(-1091073711, itemFn, true))
                    }
                }
                Unit
            }
        }
    }
}
