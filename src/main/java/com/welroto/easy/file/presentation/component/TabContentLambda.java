/*
 * Replays either a file tile or a tab row from an index and two captured objects. Variant 0 casts
 * target to String and callback to Function0 for FileUiItemKt.FileUiItem; any other value casts
 * them to NavHostController and Function1 for TabItemKt.TabRow. The constructor stores both
 * without checks, so their types must match the variant.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabContentLambda
implements Function2 {
    public final int index;
    public final Object target;
    public final Function callback;
    public final int variant;

    public TabContentLambda(int index, Object target, Function callback, int changed, int variant) {
        this.variant = variant;
        this.index = index;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            default: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                TabItemKt.TabRow(this.index, (NavHostController)this.target, (Function1)this.callback, composer, n);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        Composer composer = (Composer)rawComposer;
        // FileUiItem starts from the constant 49, while the TabRow branch starts from 1.
        int n = RecomposeScopeImplKt.updateChangedFlags(49);
        String string = (String)this.target;
        Function0 callback = (Function0)this.callback;
        FileUiItemKt.FileUiItem(this.index, string, callback, composer, n);
        return Unit.INSTANCE;
    }
}
