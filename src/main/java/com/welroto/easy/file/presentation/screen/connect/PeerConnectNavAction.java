package com.welroto.easy.file.presentation.screen.connect;

import android.content.Context;

import androidx.navigation.NavController;

import com.welroto.easy.file.utils.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both ids behave the same. The route is picked when the action is invoked, so a Wi-Fi change
 * after composition is taken into account.
 */
public final class PeerConnectNavAction implements Function0 {
    public final int $$parentRegistryId;
    public final Context $context;
    public final NavController $navController;

    public PeerConnectNavAction(Context context, NavController navController, int id) {
        this.$$parentRegistryId = id;
        this.$context = context;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.$$parentRegistryId) {
            default:
                if (Utils.isWifiReady(this.$context)) {
                    // These route strings must match the names registered in the navigation graph,
                    // or navigation fails at runtime.
                    NavController.c(this.$navController, "PeerConnectScreenRoutes");
                } else {
                    NavController.c(this.$navController, "PermissionScreenRoutes");
                }
                return Unit.INSTANCE;
            case 1:
                if (Utils.isWifiReady(this.$context)) {
                    NavController.c(this.$navController, "PeerConnectScreenRoutes");
                } else {
                    NavController.c(this.$navController, "PermissionScreenRoutes");
                }
                return Unit.INSTANCE;
        }
        
    }

}
