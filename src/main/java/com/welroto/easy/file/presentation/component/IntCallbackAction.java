/*
 * Binds an int to a one-argument callback so it can be used where a no-argument action is
 * expected; invoke boxes value into an Integer and hands it to callback, so value 2 calls callback
 * with 2.
 */
package com.welroto.easy.file.presentation.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction
implements Function0 {
    public final int value;
    public final Function1 callback;

    public IntCallbackAction(int value, Function1 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Integer n = this.value;
        this.callback.invoke(n);
        return Unit.INSTANCE;
    }
}
