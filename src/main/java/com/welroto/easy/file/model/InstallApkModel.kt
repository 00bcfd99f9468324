/*
 * Holds an APK's name, source directory, package name, Drawable icon, and a size that is 0 unless
 * given.
 */
package com.welroto.easy.file.model

import android.graphics.drawable.Drawable

data class InstallApkModel(
    val name: String,
    val sourceDir: String,
    val packageName: String,
    val appSize : Long = 0L,
    val icon: Drawable
)
