package androidx.navigation.internal

import androidx.navigation.NavDestination
import kotlin.jvm.functions.Function1

class d(
    @JvmField val r: NavControllerImpl,
    @JvmField val q: Int
) : Function1<Any?, Any?> {

    /**
     * Both branches apply the same test: true only when r.m has no key equal to the destination
     * id.
     */
    override fun invoke(p1: Any?): Any? {
        return when (q) {
            0 -> {
                val dest = (p1 as NavDestination)
                !r.m.containsKey(dest.id)
            }
            else -> {
                val dest = (p1 as NavDestination)
                !r.m.containsKey(dest.id)
            }
        }
    }
}
