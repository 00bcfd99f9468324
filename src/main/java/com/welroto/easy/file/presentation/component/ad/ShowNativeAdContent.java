/*
 * Packages one ShowNative call as a composable lambda taking a Composer and an Int. The item
 * count, index, ad view model, activity and changed flags captured at construction are passed
 * again whenever Compose invokes it.
 */
package com.welroto.easy.file.presentation.component.ad;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.ad.unity.AdViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowNativeAdContent implements Function2 {
    public final int itemsSize;
    public final int index;
    public final AdViewModel adViewModel;
    public final Activity activity;
    /**
     * Changed flags from the call being replayed, reused on every invoke.
     */
    public final int changedFlags;

    public ShowNativeAdContent(final int itemsSize, final int index, final AdViewModel adViewModel, final Activity activity, final int changedFlags) {
        this.itemsSize = itemsSize;
        this.index = index;
        this.adViewModel = adViewModel;
        this.activity = activity;
        this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer $composer = (Composer) o;
        ((Integer) o2).intValue();
        // Sets the lowest bit of the stored flags before conversion, so stored 4 becomes 5 before
        // updateChangedFlags runs.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        ShowNativeKt.ShowNative(this.itemsSize, this.index, this.adViewModel, this.activity, $composer, changed);
        return Unit.INSTANCE;
    }
}
