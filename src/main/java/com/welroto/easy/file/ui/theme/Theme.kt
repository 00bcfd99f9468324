/*
 * Wraps content in a Material 3 theme. AppTheme picks a color scheme, applies it together with the
 * shared typography, then sets the system bar icon appearance to match darkTheme. Dynamic schemes
 * are used when requested on Android 12 (API S) or later; otherwise the fixed dark or light scheme
 * built from the theme colors applies.
 */
package com.welroto.easy.file.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

val darkColorScheme: ColorScheme =
    darkColorScheme(
        primary = colorPrimaryPale,
        secondary = colorSecondaryPale,
        tertiary = colorTertiaryPale
    )

val lightColorScheme: ColorScheme =
    lightColorScheme(
        primary = colorPrimaryDeep,
        secondary = colorSecondaryDeep,
        tertiary = colorTertiaryDeep
    )

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme =
        when {
            // Below API S the dynamicColor flag has no effect, and the choice falls through to
            // darkTheme.
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                val context = LocalContext.current
                if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            }

            darkTheme -> darkColorScheme
            else -> lightColorScheme
        }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = appTypography,
        content = content
    )

    val view = LocalView.current
    // Skipped in edit mode, such as the IDE preview. Otherwise the cast requires the view's
    // context to be an Activity.
    if (!view.isInEditMode) {
        val window = (view.context as Activity).window
        WindowInsetsControllerCompat(window, view).apply {
            // A light bar appearance means dark icons, so it is turned on only for the light
            // theme.
            isAppearanceLightStatusBars = !darkTheme
            isAppearanceLightNavigationBars = !darkTheme
        }
    }
}
