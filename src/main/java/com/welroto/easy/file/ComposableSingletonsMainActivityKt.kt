package com.welroto.easy.file

import androidx.compose.runtime.Composable
import com.welroto.easy.file.navigation.graph.RootGraph
import com.welroto.easy.file.ui.theme.AppTheme

@JvmField
val lambda: @Composable () -> Unit =  { RootGraph()}

/**
 * Wraps the RootGraph content from lambda in AppTheme; both Boolean arguments are false.
 */
@JvmField
val lambda1: @Composable () -> Unit =  { AppTheme(false, false, lambda) }
