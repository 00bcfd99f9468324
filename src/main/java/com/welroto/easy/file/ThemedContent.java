/*
 * Wraps the app's root graph content in AppTheme as a composable lambda taking a Composer and an
 * Int. The two theme flags captured at construction are passed on each time Compose invokes it.
 */
package com.welroto.easy.file;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public final boolean darkTheme;
    public final boolean dynamicColor;

    public ThemedContent(int i, boolean darkTheme, boolean dynamicColor) {
        this.darkTheme = darkTheme;
        this.dynamicColor = dynamicColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The fixed changed-flags value goes through updateChangedFlags before AppTheme receives
        // it along with the composer.
        int changed = RecomposeScopeImplKt.updateChangedFlags(391);
        ThemeKt.AppTheme(this.darkTheme, this.dynamicColor, MainActivityContentKt.rootGraphContent, $composer, changed, 0);
        return Unit.INSTANCE;
    }
}
