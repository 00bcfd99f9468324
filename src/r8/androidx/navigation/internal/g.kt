/*
 * Implements a one-argument function whose behavior is fixed at construction by the integer q,
 * with r as the value that branch works on. The branches check Bundle keys, write Compose state,
 * read every media_files row into MediaFileEntity objects, and build text for collections and maps
 * that may contain themselves. Others call serializer helpers or detach ad views from their
 * current parent so they can be reused. Branches share no state beyond r. Most branches cast r and
 * p to the types they expect, so a q that does not match r or p fails with ClassCastException.
 */
package androidx.navigation.internal

import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.material.ripple.a_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.IntOffset
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.android.gms.ads.AdView
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.data.MediaFileEntity
import com.welroto.easy.file.presentation.screen.connect.OnDisposeEffect
import com.welroto.easy.file.seeker.SeekerState
import com.welroto.easy.file.utils.FileType
import com.unity3d.services.banners.BannerView
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.jvm.internal.Ref

// Several single-argument lambdas merged into one class; q selects which body runs.
class g(@JvmField val r: Any?, @JvmField val q: Int) : (Any?) -> Any? {

    /**
     * This constructor sets q to 10, so every call ignores p and returns whatever the
     * zero-argument function yields.
     */
    constructor(function: () -> Any?) : this(function, 10)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Any q outside 0..17 falls through to the else branch, which writes p into a
        // MutableIntState.
        when (q) {
            // Returns true when the bundle lacks key p; with an empty Bundle, every key gives
            // true.
            0 -> return !(r as Bundle).containsKey(p as String)
            1 -> {
                (r as MutableState<String>).value = p as String
                return Unit
            }
            2 -> {
                (r as SoftwareKeyboardController?)?.a()
                return Unit
            }
            3 -> return run {
                val host = r as MainActivity
                // The runnable is stored in rippleIndication and posted through mainHandler; the
                // branch then returns an OnDisposeEffect built from the same host.
                val runnable = a_2(host, 11)
                host.rippleIndication = runnable
                host.mainHandler.post(runnable)
                OnDisposeEffect(host)
            }
            // The function's number becomes the x offset, with y fixed at 0; toInt truncates
            // toward zero, so 3.7 gives IntOffset(3, 0) and -2.5 gives x = -2.
            4 -> return IntOffset(((r as () -> Any?)() as Number).toFloat().toInt(), 0)
            5 -> {
                (r as SeekerState).onChange?.invoke(p as Float)
                return Unit
            }
            6 -> {
                // Rows come back with the highest id first. Every column index is resolved before
                // stepping, so a missing column throws before any row is read.
                val statement = (p as SQLiteConnection).prepare("SELECT * FROM media_files order by id Desc")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val pathIndex = getColumnIndexOrThrow(statement, "path")
                    val notExistIndex = getColumnIndexOrThrow(statement, "notExist")
                    val errorIndex = getColumnIndexOrThrow(statement, "error")
                    val isSendIndex = getColumnIndexOrThrow(statement, "isSend")
                    val completedIndex = getColumnIndexOrThrow(statement, "completed")
                    val pauseIndex = getColumnIndexOrThrow(statement, "pause")
                    val progressIndex = getColumnIndexOrThrow(statement, "progress")
                    val sizeIndex = getColumnIndexOrThrow(statement, "size")
                    val deviceIndex = getColumnIndexOrThrow(statement, "device")
                    val deviceReceiveIndex = getColumnIndexOrThrow(statement, "deviceReceive")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    val uidIndex = getColumnIndexOrThrow(statement, "uid")
                    val list = ArrayList<MediaFileEntity>()
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val name = statement.getText(nameIndex)
                        val path = statement.getText(pathIndex)
                        // Flags are stored as integers, and any nonzero value reads as true: 2
                        // gives true and 0 gives false.
                        val notExist = statement.getLong(notExistIndex).toInt() != 0
                        val error = statement.getLong(errorIndex).toInt() != 0
                        val isSend = statement.getLong(isSendIndex).toInt() != 0
                        val completed = statement.getLong(completedIndex).toInt() != 0
                        val pause = statement.getLong(pauseIndex).toInt() != 0
                        val progress = statement.getLong(progressIndex)
                        val size = statement.getLong(sizeIndex)
                        val device = statement.getText(deviceIndex)
                        val deviceReceive = statement.getText(deviceReceiveIndex)
                        // valueOf throws IllegalArgumentException when the stored text is not
                        // exactly a FileType constant name; the whole read then fails after the
                        // statement is closed.
                        val type = FileType.valueOf(statement.getText(typeIndex))
                        val date = statement.getText(dateIndex)
                        val uid = statement.getText(uidIndex)
                        list.add(
                            MediaFileEntity(
                                id, name, path, notExist, error, isSend, completed, pause,
                                progress, size, device, deviceReceive, type, date, uid,
                            )
                        )
                    }
                    // An empty table yields an empty list, not null.
                    return list
                } finally {
                    // Runs on the normal return and on any exception from a lookup or conversion.
                    statement.close()
                }
            }
            // The identity check stops endless recursion when a collection contains itself.
            7 -> return if (p === r) "(this Collection)" else p.toString()
            8 -> return run {
                // A key or value that is the map itself prints as a marker instead of recursing;
                // for example, an entry from a to the map prints "a=(this Map)".
                val e = p as Map.Entry<*, *>
                val m = r as AbstractMap<*, *>
                StringBuilder()
                    .append(if (e.key === m) "(this Map)" else e.key)
                    .append('=')
                    .append(if (e.value === m) "(this Map)" else e.value)
                    .toString()
            }
            9 -> return "*" as Any
            // Calls the captured function and returns its result; p is ignored.
            10 -> return (r as () -> Any?)()
            11 -> return run {
                val it = r as Ref.BooleanRef
                // Only the first null returns false, and it sets the flag. Later nulls and all
                // non-null inputs return true, so the inputs null, null, 5 give false, true, true.
                if (!it.element && p == null) { it.element = true; false } else true
            }
            12 -> return ObjectSerializer.a(r as ObjectSerializer<*>, p as ClassSerialDescriptorBuilder)
            13 -> return PluginGeneratedSerialDescriptorKt.a(r as SerialDescriptor, p as Int)
            14 -> return TripleSerializer.a(r as TripleSerializer<*, *, *>, p as ClassSerialDescriptorBuilder)
            15 -> return SerializersModuleCollector.a(r as KSerializer<*>, p as List<*>)
            16 -> {
                // The !! throws when the view model holds no AdView.
                val value = ((r as AdViewModel).adViewState.value as AdView?)!!
                // An Android View can have only one parent, so detaching it lets the caller add it
                // to another container without an IllegalStateException. A parent that is not a
                // ViewGroup is left in place.
                if (value.parent != null) {
                    (value.parent as? ViewGroup)?.removeView(value)
                }
                return value
            }
            17 -> {
                val view = r as BannerView
                // The Unity banner gets the same detach step before it is returned.
                if (view.parent != null) {
                    (view.parent as? ViewGroup)?.removeView(view)
                }
                return view
            }
            else -> {
                (r as MutableIntState).intValue = p as Int
                return Unit
            }
        }
    }
}
