package androidx.navigation.internal

import androidx.navigation.NavDeepLink

class h(@JvmField val r: NavDeepLink, @JvmField val q: Int) : (Any?) -> Any? {

    /**
     * Both selector values give the same result: true when p is absent from r.c().
     */
    override fun invoke(p: Any?): Any {
        when (q) {
            0 -> return !r.c().contains(p as String)
            else -> return !r.c().contains(p as String)
        }
    }
}
