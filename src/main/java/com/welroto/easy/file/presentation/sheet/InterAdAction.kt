/*
 * Defines the deferred work an interstitial runs once it ends. One class covers both targets, and
 * which public constructor built it decides the target.
 */
package com.welroto.easy.file.presentation.sheet

import android.content.Context
import android.widget.Toast
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.model.InstallApkModel

/**
 * What ShowInterAd runs once its ad is done: launch the installed app (ApkOpenAction), or hand
 * the file to onPlay (FileOpenAction).
 */
class InterAdAction private constructor(
    private val context: Context?,
    private val onPlay: ((FileModel) -> Unit)?,
    private val model: Any
) : () -> Unit {

    constructor(context: Context, apk: InstallApkModel) : this(context, null, apk)

    constructor(onPlay: (FileModel) -> Unit, file: FileModel) : this(null, onPlay, file)

    /**
     * The branch depends on the runtime type of model. A FileModel goes to onPlay. An
     * InstallApkModel is launched only when context is present, and only the APK constructor
     * supplies one.
     */
    override fun invoke() {
        if (model is FileModel) {
            onPlay?.invoke(model)
        } else if (context != null && model is InstallApkModel) {
            val intent = context.packageManager.getLaunchIntentForPackage(model.packageName)
            try {
                // getLaunchIntentForPackage returns null for a package without a launcher
                // activity. Throwing here sends that case to the same toast as a failed start.
                context.startActivity(intent ?: throw IllegalStateException("no launcher"))
            } catch (_: Exception) {
                Toast.makeText(context, "Unable to open ${model.name}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
