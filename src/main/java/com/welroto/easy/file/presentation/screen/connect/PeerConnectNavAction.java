/*
 * Chooses where to navigate when a connect action fires. If Utils reports Wi-Fi as ready, it goes
 * to the peer connection route; otherwise it goes to the permission route. Both switch branches do
 * the same thing, so the id passed in does not change the behaviour. The check runs on every
 * invoke, so the route reflects the device state at the moment of the call, not when the action
 * was built.
 */
package com.welroto.easy.file.presentation.screen.connect;

import android.content.Context;

import androidx.navigation.NavController;

import com.welroto.easy.file.navigation.routes.PeerConnectionRoutes;
import com.welroto.easy.file.navigation.routes.PermissionRoutes;
import com.welroto.easy.file.utils.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PeerConnectNavAction implements Function0<Unit> {
    public final int $$parentRegistryId;
    public final Context $context;
    public final NavController $navController;

    public PeerConnectNavAction(Context context, NavController navController, int id) {
        this.$$parentRegistryId = id;
        this.$context = context;
        this.$navController = navController;
    }

    @Override
    public final Unit invoke() {
        switch (this.$$parentRegistryId) {
            default:
                // The readiness check is made again on each call rather than cached in a field, so
                // a change between taps is picked up.
                if (Utils.INSTANCE.isWifiReady(this.$context)) {
                    // These typed routes must be the ones ConnectGraph registers, or navigation
                    // fails at runtime.
                    this.$navController.navigate(PeerConnectionRoutes.INSTANCE);
                } else {
                    this.$navController.navigate(PermissionRoutes.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                if (Utils.INSTANCE.isWifiReady(this.$context)) {
                    this.$navController.navigate(PeerConnectionRoutes.INSTANCE);
                } else {
                    this.$navController.navigate(PermissionRoutes.INSTANCE);
                }
                return Unit.INSTANCE;
        }
        
    }

}
