/*
 * Copies the installed APK at apk.sourceDir into an Easy File/Backup folder on external storage
 * and writes the outcome into the shared status state. The sheet is asked to close first, and
 * storage access is checked before any file work.
 */
package com.welroto.easy.file.presentation.sheet

import android.content.Context
import android.os.Environment
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.utils.Utils
import java.io.File
import kotlinx.coroutines.CoroutineScope

class ApkBackupAction(
    private val context: Context,
    private val apk: InstallApkModel,
    private val status: MutableState<String?>,
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // closeSheet only launches the hide, so the copy below runs without waiting for it.
        closeSheet(
            sheetState = sheetState,
            onDismiss = onDismiss,
            scope = scope
        )
        if (Utils.hasStorageAccess(context)) {
            val backupPath = apk.sourceDir
            val backupName = "${apk.name}.apk"
            val sourceFile = File(backupPath)
            val destDir = File(
                Environment.getExternalStorageDirectory(), "Easy File" + File.separator + "Backup"
            )
            val destFile = File(destDir, backupName)

            val success = try {
                // Each failed check yields false instead of throwing, so a missing source file and
                // an unwritable folder end in the same failure message.
                if (destDir.exists() || destDir.mkdirs()) {
                    if (destDir.isDirectory && destDir.canWrite()) {
                        if (sourceFile.exists()) {
                            // copyTo runs without overwrite, so if Notes.apk is already in Backup
                            // it throws and the catch turns that into failure.
                            sourceFile.copyTo(destFile)
                            true
                        } else false
                    } else false
                } else false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (success) {
                // This text is written by hand to match destDir and destFile and must be changed
                // along with them.
                status.value = "Backup : Internal Storage>Easy File>Backup>${apk.name}.apk"
            } else {
                status.value = "Unable to backup"
            }
        } else {
            // Without access nothing is copied and status keeps its old value.
            activity.requestStoragePermission()
        }
    }
}
