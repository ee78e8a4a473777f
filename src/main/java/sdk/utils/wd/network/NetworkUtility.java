/*
 * Checks connectivity on request and broadcasts changes to listeners. A single BroadcastReceiver
 * listens for CONNECTIVITY_ACTION and recomputes the state each time. It then tells each
 * registered NetworkListener whether the network came or went. Listeners live in the singleton's
 * list until unregistered.
 */
package sdk.utils.wd.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Connectivity state and its changes. The receiver registered with registerNetworkReceiver tells
 * every listener added with registerCallback whether the connection came or went.
 */
public class NetworkUtility {

    private static NetworkUtility mInstance;
    /**
     * An ordered list of listeners; registerCallback refuses duplicates by equals.
     */
    private final List<NetworkListener> mListeners = new ArrayList<>();
    private BroadcastReceiver mReceiver;

    public static synchronized NetworkUtility getInstance() {
        if (mInstance == null)
            mInstance = new NetworkUtility();
        return mInstance;
    }

    /**
     * The answer is false when the connectivity service is missing or when there is no active
     * network.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is only connecting counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void registerNetworkReceiver(Context context) {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The state is read afresh rather than from the intent, so all listeners hear the
                // same answer.
                boolean available = isNetworkAvailable(context);
                // A copy, so that a listener may unregister itself while being told.
                for (NetworkListener listener : new ArrayList<>(mListeners)) {
                    if (available) {
                        listener.onInternetReceive();
                    } else {
                        listener.onInternetGone();
                    }
                }
            }
        };
        context.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterReceiver(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            // Clearing the field makes a second call a no-op, instead of letting Android reject an
            // unknown receiver.
            mReceiver = null;
        }
    }

    public void registerCallback(NetworkListener listener) {
        // Adding the same listener twice still gives one call per broadcast.
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    public void unregisterCallback(NetworkListener listener) {
        mListeners.remove(listener);
    }
}
