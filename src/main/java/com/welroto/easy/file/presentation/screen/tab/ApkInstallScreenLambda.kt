/*
 * Grid item content that ignores its Int index and draws an ApkInstallPlaceholder in every
 * lazy-grid cell.
 */
package com.welroto.easy.file.presentation.screen.tab

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.welroto.easy.file.presentation.component.ApkInstallPlaceholder

val apkInstallItemLambda: @Composable LazyGridItemScope.(Int) -> Unit = {
    ApkInstallPlaceholder()
}
