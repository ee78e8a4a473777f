/*
 * A static shortcut to NetworkUtility's singleton that asks whether the active network is
 * connected right now.
 */
package com.calnetra.live.network;

import android.content.Context;

import sdk.utils.wd.network.NetworkUtility;

public class NetworkCheck {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtility.getInstance().isNetworkAvailable(context);
    }
}
