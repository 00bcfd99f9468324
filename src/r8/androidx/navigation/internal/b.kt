package androidx.navigation.internal

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination
import kotlin.jvm.functions.Function1

/**
 * Selects one of the mappings below by q.
 */
class b(@JvmField val q: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (q) {
            0 -> {
                val extras = p1 as CreationExtras
                // The ViewModel wraps a SavedStateHandle built from these creation extras.
                val handle = extras.createSavedStateHandle()
                NavBackStackEntryImpl.SavedStateViewModel(handle)
            }
            1 -> {
                // The parent graph, only when this destination is its start destination
                val src = p1 as NavDestination
                val parent = src.parent
                if (parent != null && parent.startDestinationId == src.id) parent else null
            }
            // Same rule as branch 1.
            2 -> {
                val src = p1 as NavDestination
                val parent = src.parent
                if (parent != null && parent.startDestinationId == src.id) parent else null
            }
            else -> (p1 as NavDestination).id
        }
    }
}
