package com.welroto.easy.file.broadcast;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class PeerConnectionListener implements WifiP2pManager.ConnectionInfoListener {

    public final PeerBroadCastReceiver receiver;

    @Override
    public final void onConnectionInfoAvailable(WifiP2pInfo connectionInfo) {
        int defaultState = PeerBroadCastReceiver.defaultState;
        BuildersKt.c(
                CoroutineScopeKt.a(Dispatchers.b), null,
                new PeerBroadCastReceiver$onReceive$connectionInfo$1$1
                        (connectionInfo, receiver, null),
                3
        );
    }

    public PeerConnectionListener(PeerBroadCastReceiver
                                          peerbroadcastreceiver) {
        super();
        this.receiver = peerbroadcastreceiver;
    }
}
