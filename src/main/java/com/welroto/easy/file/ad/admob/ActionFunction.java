/*
 * Wraps a no-argument Kotlin function so it can be passed wherever a Function0 is expected. Each
 * invoke is forwarded to the stored action and returns Unit.
 */
package com.welroto.easy.file.ad.admob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0 {

    @Override
    public final Object invoke() {
        // Every branch, including default, calls action once and returns Unit.INSTANCE, so index
        // never changes what invoke does, and any value action returns is discarded.
        switch (this.index) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                action.invoke();
                return Unit.INSTANCE;
            case 4:
                action.invoke();
                return Unit.INSTANCE;
            case 5:
                action.invoke();
                return Unit.INSTANCE;
            case 6:
                action.invoke();
                return Unit.INSTANCE;
            case 7:
                action.invoke();
                return Unit.INSTANCE;
            case 8:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }

    }

    /**
     * index is stored only to pick the switch branch; a null action makes invoke throw
     * NullPointerException.
     */
    public ActionFunction(int index, Function0 action) {
        super();
        this.index = index;
        this.action = action;
    }
    public final int index;
    public final Function0 action;
}
