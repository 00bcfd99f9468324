package com.welroto.easy.file.presentation.screen.bottom;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Page-index callback with two variants. Variant 0 updates the page inside a coroutine launched on
 * $scope. Variant 1 writes the index directly, then forwards it to the wrapped Function1.
 */
public final class PageChangeHandler implements Function1 {
    public final int $$parentRegistryId;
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
            // Id 0 and any unknown id land here. $scope must then be a CoroutineScope, or the cast
            // throws ClassCastException.
            default:
                int intValue = ((Number) obj).intValue();
                HomeScreenKt$HomeScreen$5$2$1$1 homeScreenKt$HomeScreen$5$2$1$1 = new HomeScreenKt$HomeScreen$5$2$1$1(this.$pageIndex$delegate, intValue, null);
                BuildersKt.c((CoroutineScope) this.$scope, null, homeScreenKt$HomeScreen$5$2$1$1, 3);
                return Unit.INSTANCE;

            case 1:
                int intValue2 = ((Number) obj).intValue();
                MutableIntState mutableIntState = this.$pageIndex$delegate;
                // The state is written before the callback runs, so the callback already sees the
                // new index. For example, selecting page 2 stores 2, then invokes the callback
                // with 2.
                mutableIntState.setIntValue(intValue2);
                ((Function1) this.$scope).invoke(Integer.valueOf(intValue2));
                return Unit.INSTANCE;
        }
        
    }
 
}
