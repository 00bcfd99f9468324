/*
 * Collects the sheet actions for installed apps and files as small callables. Each one first calls
 * closeSheet with the sheet state, the dismiss callback and the coroutine scope, then does its own
 * work. Share copies the APK into the cache and sends it through a FileProvider chooser, reporting
 * failure through a MutableState. Open and file-open go through ShowInterAd.showInterstitial with
 * an InterAdAction that runs after the ad. Uninstall starts the system delete screen and then
 * calls updateList.
 */
package com.welroto.easy.file.presentation.sheet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.ad.admob.ShowInterAd
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.model.InstallApkModel
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Shares the APK at apk.sourceDir through the system chooser. If the file is missing, the
 * folder can't be made, or the chooser fails to start, status gets a message instead.
 */
class ApkShareAction(
    private val context: Context,
    private val apk: InstallApkModel,
    private val status: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // The sheet starts closing before any file work, so it closes even when sharing fails.
        closeSheet(sheetState, onDismiss, scope)

        // For example, a sourceDir ending in notes.apk with the name Notes is copied to
        // cache/shared/Notes.apk. The copy is named after the model, not after the source file.
        val apkPath = apk.sourceDir
        val apkName = "${apk.name}.apk"

        // This flag stays false unless every step, up to the chooser starting, completes.
        var success = false
        val sourceFile = File(apkPath)

        if (sourceFile.exists()) {
            // Copy the APK into a cleared cache folder so FileProvider can share it
            val sharedDir = File(context.cacheDir, "shared")
            // Emptying the folder first matters because copyTo does not overwrite by default and
            // throws if a same-named copy remains.
            if (sharedDir.exists()) sharedDir.listFiles()?.forEach { it.delete() }

            // mkdirs returns false when it cannot create the folder. In that case the copy is
            // skipped and the status message is set.
            if (sharedDir.exists() || sharedDir.mkdirs()) {
                try {
                    val destFile = File(sharedDir, apkName)
                    sourceFile.copyTo(destFile)
                    // This authority must match a FileProvider declared for this package, or
                    // getUriForFile throws.
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", destFile)

                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/vnd.android.package-archive"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // Without this grant the receiving app cannot open the content URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // The chooser title names the copy, for example "Share Notes.apk".
                    context.startActivity(Intent.createChooser(shareIntent, "Share $apkName"))
                    // Reached only when startActivity returned without throwing.
                    success = true
                } catch (_: Exception) { }
            }
        }

        // One message covers a missing source, a folder that could not be made and any exception
        // above. The message is written to status rather than shown as a toast here.
        if (!success) status.value = "Unable to share ${apk.name}"
    }
}


/**
 * Closes the sheet, then passes an InterAdAction built from context and apk to
 * ShowInterAd.showInterstitial.
 */
class ApkOpenAction(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val apk: InstallApkModel
): () -> Unit{
    override fun invoke() {
        closeSheet(sheetState, onDismiss, scope)
        // context is what InterAdAction later launches the app with, and activity is what the
        // interstitial is shown over.
        ShowInterAd.showInterstitial(activity, InterAdAction(context,apk))
    }
}


/**
 * Starts the system uninstall screen for apk's package. It calls updateList only when that screen
 * could be started.
 */
class ApkUninstallAction(
    private val context: Context,
    private val apk: InstallApkModel,
    private val updateList: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
): () -> Unit{
    override fun invoke() {
        // onDismiss is the callback run on closing; updateList is kept for after the uninstall screen
        // opens.
        closeSheet(sheetState, onDismiss, scope)
        val packageName = apk.packageName
        try {
            val intent = Intent(Intent.ACTION_DELETE).apply {
                // For example, the package com.example.notes gives the URI
                // package:com.example.notes.
                data = Uri.parse("package:$packageName")
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "Error initiating uninstall", Toast.LENGTH_SHORT).show()
            // Returning here skips updateList when the uninstall screen could not start.
            return
        }
        updateList()
    }
}


/**
 * Closes the sheet, then shows an interstitial over activity whose follow-up passes file to
 * onPlay. Unlike ApkOpenAction, it accepts any ComponentActivity.
 */
class FileOpenAction(
    private val activity: ComponentActivity,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val onPlay:(FileModel)->Unit,
    private val file:FileModel
):() ->Unit{

    override fun invoke() {
        closeSheet(sheetState, onDismiss, scope)

        ShowInterAd.showInterstitial(activity, InterAdAction(onPlay,file))
    }
}
