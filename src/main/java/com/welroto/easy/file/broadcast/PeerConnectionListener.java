/*
 * Receives Wi-Fi Direct connection info and hands it, with the owning broadcast receiver, to a
 * coroutine on the IO dispatcher. The work in ConnectionInfoCoroutine therefore runs off the
 * thread that delivers the callback.
 */
package com.welroto.easy.file.broadcast;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PeerConnectionListener implements WifiP2pManager.ConnectionInfoListener {

    public final PeerBroadCastReceiver receiver;

    @Override
    public final void onConnectionInfoAvailable(WifiP2pInfo connectionInfo) {
        // A fresh CoroutineScope is built for each callback and not kept, so nothing here cancels
        // the launched job; each connection-info event starts its own coroutine.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new ConnectionInfoCoroutine
                        (connectionInfo, receiver).run(continuation)
        );
    }

    public PeerConnectionListener(PeerBroadCastReceiver
                                          peerbroadcastreceiver) {
        super();
        this.receiver = peerbroadcastreceiver;
    }
}
