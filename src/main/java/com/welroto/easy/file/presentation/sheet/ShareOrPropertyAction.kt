/*
 * Turns a sheet button into a callable. It first calls closeSheet and then does one of three
 * things chosen by caseId: it hands an installed-app model to a callback, shares a file through
 * the system chooser, or hands a file to a callback. Every branch calls closeSheet before its
 * work, so the sheet is closed even when the work fails.
 */
package com.welroto.easy.file.presentation.sheet

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.compose.material3.SheetState
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.utils.FileType
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * caseId picks the argument types. 0 takes a callback on InstallApkModel plus the model, 1 a
 * Context plus FileModel, and anything else a callback on FileModel plus the model. Mismatched
 * arguments throw ClassCastException.
 */
class ShareOrPropertyAction(
    private val arg1: Any,
    private val arg2: Any,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val caseId: Int
) : () -> Unit {

    override fun invoke() {
        when (caseId) {
            0 -> {
                closeSheet(sheetState, onDismiss, scope)
                // Only the function interface is checked at runtime. A wrong parameter type fails
                // later, when invoked.
                @Suppress("UNCHECKED_CAST")
                val callback = arg1 as (InstallApkModel) -> Unit
                callback.invoke(arg2 as InstallApkModel)
            }
            1 -> {
                closeSheet(sheetState, onDismiss, scope)
                val context = arg1 as Context
                val model = arg2 as FileModel
                // Receivers read the file through this app's FileProvider (external-path in file_paths).
                val uri = try {
                    // getUriForFile throws IllegalArgumentException when the path is outside the
                    // provider's configured roots. In that case the toast replaces the share and
                    // the method returns early.
                    FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(model.path))
                } catch (_: IllegalArgumentException) {
                    Toast.makeText(context, "Unable to share ${model.name}", Toast.LENGTH_SHORT).show()
                    return
                }
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = when (model.fileType) {
                        FileType.VIDEO -> "video/*"
                        FileType.AUDIO -> "audio/*"
                        FileType.IMAGE -> "image/*"
                        else -> "*/*"
                    }
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Without this grant, the app picked in the chooser could not read the content
                    // URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                try {
                    // startActivity can still throw, for example when no activity can handle the
                    // intent; that ends in the same toast as a bad path.
                    context.startActivity(Intent.createChooser(intent, "Share via"))
                } catch (_: Exception) {
                    Toast.makeText(context, "Unable to share ${model.name}", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                closeSheet(sheetState, onDismiss, scope)
                // Any caseId other than 0 or 1, for example 2 or -1, lands here. The shape matches
                // case 0 but with a FileModel.
                @Suppress("UNCHECKED_CAST")
                val callback = arg1 as (FileModel) -> Unit
                callback.invoke(arg2 as FileModel)
            }
        }
    }
}
