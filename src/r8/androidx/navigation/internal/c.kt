package androidx.navigation.internal

import androidx.navigation.NavBackStackEntry
import kotlin.collections.ArrayDeque
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class c(
    @JvmField val q: Ref.BooleanRef,
    @JvmField val r: Ref.BooleanRef,
    @JvmField val s: NavControllerImpl,
    @JvmField val t: Boolean,
    @JvmField val u: ArrayDeque<Any>
) : Function1<Any?, Any?> {

    /**
     * Both flags are set before s.o runs, so they stay true even if that call throws.
     */
    override fun invoke(p1: Any?): Any? {
        val entry = p1 as NavBackStackEntry
        q.element = true
        r.element = true
        s.o(entry, t, u)
        return Unit
    }
}
