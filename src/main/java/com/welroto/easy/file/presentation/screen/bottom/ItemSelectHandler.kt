/*
 * Acts as one callable whose behaviour depends on kind: it either publishes a picked item to UI
 * state or ties an ExoPlayer to a lifecycle. For kinds 0 to 4, the two Any slots hold
 * MutableStates. invoke lowers flagState, empties the item state, raises the boolean state, then
 * stores the item, and returns Unit. Any other kind, which the secondary constructor fixes at 5,
 * reads the slots as a LifecycleOwner and an ExoPlayer. It registers an observer that drives the
 * player and returns a ManagePlayerLifecycleDisposer holding the owner, observer and player.
 */
package com.welroto.easy.file.presentation.screen.bottom

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.presentation.screen.play.ManagePlayerLifecycleDisposer

class ItemSelectHandler(
    val flagState: MutableState<Boolean>,
    val stateOrOwner: Any,   // MutableState<*> | LifecycleOwner
    val stateOrPlayer: Any,  // MutableState<Boolean> | ExoPlayer
    val kind: Int
) : (Any) -> Any? {

    // Player branch: ties the player to the owner's lifecycle.
    constructor(owner: LifecycleOwner, player: ExoPlayer, state: MutableState<Boolean>) :
            this(state, owner, player, 5)

    override fun invoke(selected: Any): Any? {
        when (kind) {
            0 -> {
                // The casts here are unchecked for the state's element type, but selected must
                // really be a FileModel (an InstallApkModel for kind 1) or a ClassCastException is
                // thrown.
                val item = selected as FileModel
                flagState.value = false
                val state = stateOrOwner as MutableState<FileModel?>
                // The item state briefly holds null, and the boolean state is raised, before the
                // item itself is assigned as the last step.
                state.value = null
                val selState = stateOrPlayer as MutableState<Boolean>
                selState.value = true
                state.value = item
            }
            1 -> {
                val item = selected as InstallApkModel
                flagState.value = false
                val state = stateOrOwner as MutableState<Any?>
                state.value = null
                val selState = stateOrPlayer as MutableState<Boolean>
                selState.value = true
                state.value = item
            }
            2 -> {
                val item = selected as FileModel
                flagState.value = false
                val state = stateOrOwner as MutableState<FileModel?>
                state.value = null
                val selState = stateOrPlayer as MutableState<Boolean>
                selState.value = true
                state.value = item
            }
            3 -> {
                val item = selected as FileModel
                flagState.value = false
                val state = stateOrOwner as MutableState<FileModel?>
                state.value = null
                val selState = stateOrPlayer as MutableState<Boolean>
                selState.value = true
                state.value = item
            }
            4 -> {
                val item = selected as FileModel
                flagState.value = false
                val state = stateOrOwner as MutableState<FileModel?>
                state.value = null
                val selState = stateOrPlayer as MutableState<Boolean>
                selState.value = true
                state.value = item
            }
            else -> {
                // The player branch ignores selected entirely; only the constructor arguments
                // matter.
                val player = stateOrPlayer as ExoPlayer
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        // Because ON_PAUSE sets flagState to true, the player is not restarted on
                        // a later resume until something sets flagState back to false.
                        Lifecycle.Event.ON_RESUME -> if (!flagState.value) player.play()
                        Lifecycle.Event.ON_PAUSE -> {
                            flagState.value = true
                            player.pause()
                        }
                        Lifecycle.Event.ON_STOP -> player.pause()
                        Lifecycle.Event.ON_DESTROY -> player.stop()
                        else -> Unit
                    }
                }
                val owner = stateOrOwner as LifecycleOwner
                // A lifecycle registry replays the events up to its current state to a new
                // observer, so if the owner is already resumed and flagState is false, playback
                // starts right here.
                owner.lifecycle.addObserver(observer)
                return ManagePlayerLifecycleDisposer(
                    owner, observer, player
                )
            }
        }
        // Kinds 0 to 4 fall through to this Unit; only the player branch returns a disposer.
        return Unit
    }
}
