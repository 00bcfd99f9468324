/*
 * Holds the six arguments of an ApkInstallScreen call and, when invoked with a Composer and an
 * Integer flags value, calls ApkInstallScreenKt.ApkInstallScreen again with those same arguments
 * and returns Unit. The constructor's int argument is not kept, and the flags passed on come from
 * updateChangedFlags(385) rather than from either int.
 */
package com.welroto.easy.file.presentation.screen.tab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.ad.unity.AdViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApkInstallScreenLambda implements Function2 {
    public final MutableState visibleState;
    public final AdViewModel viewModel;

    public final List items;

    public final Function1 onItemSelect;

    public final Function0 onBack;

    public final Function1 onInstall;

    public ApkInstallScreenLambda(AdViewModel adViewModel, MutableState mutableState, List list, Function1 function1, Function0 function0, Function1 function12, int changed) {
        this.viewModel = adViewModel;
        this.visibleState = mutableState;
        this.items = list;
        this.onItemSelect = function1;
        this.onBack = function0;
        this.onInstall = function12;
    }

    /**
     * The flags argument is cast to Integer before the call, so any other type throws
     * ClassCastException before ApkInstallScreen runs; its value is then dropped.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        ApkInstallScreenKt.ApkInstallScreen(this.viewModel, this.visibleState, this.items, this.onItemSelect, this.onBack, this.onInstall, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
