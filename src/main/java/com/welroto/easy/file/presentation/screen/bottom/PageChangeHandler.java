/*
 * Handles a page-index callback that receives a Number, in one of two ways fixed by the
 * constructor. The coroutine-scope constructor sets id 0, which reaches the default branch. That
 * branch writes the index from a coroutine launched in the scope, so the write lands only when the
 * scope's dispatcher runs it. The callback constructor sets id 1, which writes the index at once
 * and then passes it on to the wrapped Function1.
 */
package com.welroto.easy.file.presentation.screen.bottom;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PageChangeHandler implements Function1 {
    public final int $$parentRegistryId;
    /**
     * A CoroutineScope for id 0 or a Function1 for id 1; invoke casts it according to the id.
     */
    public final Object $scope;
    public final MutableIntState $pageIndex$delegate;
 
    public PageChangeHandler(CoroutineScope coroutineScope, MutableIntState mutableIntState) {
        this.$$parentRegistryId = 0;
        this.$scope = coroutineScope;
        this.$pageIndex$delegate = mutableIntState;
    }

    public PageChangeHandler(MutableIntState mutableIntState, Function1 function1) {
        this.$$parentRegistryId = 1;
        this.$scope = function1;
        this.$pageIndex$delegate = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$$parentRegistryId) {
            default:
                // The argument must be a Number; for example, Integer 2 gives intValue 2, and any
                // non-Number fails the cast.
                int intValue = ((Number) obj).intValue();
                MutableIntState pageIndex = this.$pageIndex$delegate;
                // The launched block only stores the index (scope.launch { pageIndex = index }).
                BuildersKt.launch((CoroutineScope) this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    pageIndex.setIntValue(intValue);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;

            case 1:
                int intValue2 = ((Number) obj).intValue();
                MutableIntState mutableIntState = this.$pageIndex$delegate;
                // The state is written before the callback runs, so the callback already sees the
                // new index. For example, invoke(3) sets the state to 3 and then calls the
                // callback with 3.
                mutableIntState.setIntValue(intValue2);
                ((Function1) this.$scope).invoke(Integer.valueOf(intValue2));
                return Unit.INSTANCE;
        }
        
    }
 
}
