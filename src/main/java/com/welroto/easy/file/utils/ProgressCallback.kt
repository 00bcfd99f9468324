/*
 * Callback contract that receives per-transfer progress fractions and clears them by uid.
 */
package com.welroto.easy.file.utils

interface ProgressCallback {
    fun updateProgress(uid: String, progress: Float)
    fun clearProgress(uid: String)
}
