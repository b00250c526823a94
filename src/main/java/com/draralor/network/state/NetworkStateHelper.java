/*
 * Reports the current connection kind from ConnectivityManager's active network. It reaches the
 * system service through the application context that DraraLorBase holds, so that context must be
 * set before the first call.
 */
package com.draralor.network.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draralor.sdk.DraraLorBase;

/**
 * 网络状态, read through the context the SDK keeps from initBase.
 */
public class NetworkStateHelper {

    public enum NetworkType {
        NETWORK_NO,
        NETWORK_WIFI,
        NETWORK_MOBILE,
        NETWORK_OTHER
    }

    public static NetworkType getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) DraraLorBase.getInstance().appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or a network not yet connected all count as
        // NETWORK_NO.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            // Any other transport, such as Ethernet or Bluetooth, falls through to NETWORK_OTHER.
            default:
                return NetworkType.NETWORK_OTHER;
        }
    }
}
