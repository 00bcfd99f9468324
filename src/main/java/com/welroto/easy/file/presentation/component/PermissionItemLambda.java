/*
 * Captures an icon id, a title, a description, a MutableState and an action, and on invoke passes
 * them unchanged to PermissionItemKt.PermissionItem along with the given Composer. The
 * MutableState field holds the reference the caller passed in.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PermissionItemLambda
implements Function2 {
    public final MutableState state;
    public final Function0 action;
    public final int icon;
    public final String title;
    public final String description;

    public PermissionItemLambda(int icon, String title, String description, MutableState state, Function0 action, int changed) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer)rawComposer;
        // The flag word starts from the fixed constant 3121, an odd number, so its lowest bit is
        // set, as with the changed | 1 used in other classes of this package.
        int n = RecomposeScopeImplKt.updateChangedFlags(3121);
        String title = this.title;
        MutableState state = this.state;
        Function0 action = this.action;
        PermissionItemKt.PermissionItem(this.icon, title, this.description, state, action, composer, n);
        return Unit.INSTANCE;
    }
}
