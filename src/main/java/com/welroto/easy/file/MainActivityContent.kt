/*
 * Holds the app's root composable lambdas; @JvmField exposes them as static fields of
 * MainActivityContentKt so Java code can read them directly.
 */
package com.welroto.easy.file

import androidx.compose.runtime.Composable
import com.welroto.easy.file.navigation.graph.RootGraph
import com.welroto.easy.file.ui.theme.AppTheme

@JvmField
val rootGraphContent: @Composable () -> Unit =  { RootGraph()}

/**
 * Wraps rootGraphContent in AppTheme; both Boolean arguments are false.
 */
@JvmField
val themedAppContent: @Composable () -> Unit =  { AppTheme(false, false, rootGraphContent) }
