/*
 * Checks that ApplicationClass.getInstance returns the running application object and that
 * Firebase and the mobile ads library are initialised at start. It then sends connectivity
 * broadcasts and checks that a listener registered with the NetworkUtility singleton hears them in
 * order.
 */
package com.calnetra.live.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.calnetra.live.AppTestCase;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import sdk.utils.wd.network.NetworkListener;
import sdk.utils.wd.network.NetworkUtility;

public class ApplicationClassTest extends AppTestCase {

    @Test
    public void firebaseAndAdsStartWithTheAppWhichIsTheInstance() {
        assertSame(app(), ApplicationClass.getInstance());
        assertNotNull(FirebaseApp.getInstance());
        assertNotNull(MobileAds.getInitializationStatus());
    }

    @Test
    public void connectivityChangesReachEveryRegisteredScreen() {
        List<String> told = new ArrayList<>();
        NetworkListener screen = new NetworkListener() {
            @Override
            public void onInternetReceive() {
                told.add("available");
            }

            @Override
            public void onInternetGone() {
                told.add("gone");
            }
        };
        // NetworkUtility is a singleton that outlives the test, so the listener is removed in
        // finally even when an assertion fails.
        NetworkUtility.getInstance().registerCallback(screen);
        try {
            setOnline(false);
            app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Each broadcast is handled later, so the test waits for one more callback before
            // changing the connection again. The callbacks must arrive as gone, then available.
            idleUntil(() -> told.size() == 1);
            setOnline(true);
            app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idleUntil(() -> told.size() == 2);
            assertEquals("[gone, available]", told.toString());
        } finally {
            NetworkUtility.getInstance().unregisterCallback(screen);
        }
    }
}
