/*
 * Relays integer transfer percentages to whichever ProgressCallback is registered in
 * progressHolder, as 0-1 fractions keyed by transfer uid. Updates sent while no holder is set are
 * dropped.
 */
package com.welroto.easy.file.utils

import android.util.Log

/**
 * Utility class to manage progress updates
 * Uses the progressHolder to update UI based on file transfer progress
 */
object ProgressUtils {
    // Reference to the progress holder
    var progressHolder : ProgressCallback? = null
    
    /**
     * Updates the progress for a specific file transfer
     * @param progress Progress percentage (0-100)
     * @param uid Unique identifier for the file transfer
     */
    fun updateProgress(progress: Int, uid: String) {
        Log.i("dev pro", "updateProgress: $progress")
        // With a null holder the call only logs; for example, 50 reaches the holder as 0.5f.
        progressHolder?.let { holder ->
            Log.d("dev main graph progress", uid.toString())
            // Convert percentage to decimal (0.0-1.0) for the ProgressBar
            holder.updateProgress(uid, progress/100.0f)
        }
    }
}
