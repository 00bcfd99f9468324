/*
 * Turns any (Int) -> Unit into a named class that is itself an (Int) -> Unit, adding no behaviour
 * of its own.
 */
package com.welroto.easy.file.navigation.graph

// Forwards each value it receives to the wrapped callback.
class TabSelectionCallback(
    private val onTabSelected: (Int) -> Unit
) : (Int) -> Unit {
    /**
     * The value reaches the callback unchanged, with no range check.
     */
    override fun invoke(value: Int) {
        onTabSelected.invoke(value)
    }
}
