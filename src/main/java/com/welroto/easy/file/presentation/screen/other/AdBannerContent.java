/*
 * Renders one of three composables as a Function2 that takes a Composer, picked by id, and each
 * one gets the same AdViewModel. Id 1 shows BannerAdUnity, id 0 shows ContactsScreen, and any
 * other id falls to BannerShow. The second constructor argument and the second invoke argument are
 * not used, and each branch passes updateChangedFlags(1) as the changed mask.
 */
package com.welroto.easy.file.presentation.screen.other;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.ad.unity.AdViewModel;
import com.welroto.easy.file.presentation.component.ad.BannerAdUnityKt;
import com.welroto.easy.file.presentation.component.ad.BannerShowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdBannerContent implements Function2 {
    public final AdViewModel $adViewModel;
    public final int $$parentRegistryId;

    public AdBannerContent(AdViewModel adViewModel, int i, int id) {
        this.$$parentRegistryId = id;
        this.$adViewModel = adViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$parentRegistryId) {
            case 1:
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                BannerAdUnityKt.BannerAdUnity(this.$adViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // The default branch sits between the cases but runs only for ids other than 0 and 1;
            // the order of labels in a switch does not affect matching.
            default:
                Composer composer2 = (Composer) obj;
                BannerShowKt.BannerShow(this.$adViewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 0:
                Composer composer3 = (Composer) obj;
                ContactsScreenKt.ContactsScreen(this.$adViewModel, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

}
