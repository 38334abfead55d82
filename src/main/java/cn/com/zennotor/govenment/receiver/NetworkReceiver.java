/*
 * Forwards every received broadcast to one listener as an int state. Connectivity is checked
 * first, so a disconnected device reports -1 without asking NetworkUtil for a type.
 */
package cn.com.zennotor.govenment.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.zennotor.client.core.util.NetworkUtil;

/**
 * Tells the listener the network type on each connectivity change; -1 means no network.
 */
public class NetworkReceiver extends BroadcastReceiver {

    private final NetworkListener listener;

    public NetworkReceiver(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored. State is read fresh from the context on each broadcast, whatever
        // action triggered it.
        listener.onNetworkStateChanged(NetworkUtil.isNetworkConnected(context) ? NetworkUtil.getNetworkType(context) : -1);
    }

    public interface NetworkListener {
        void onNetworkStateChanged(int state);
    }
}
