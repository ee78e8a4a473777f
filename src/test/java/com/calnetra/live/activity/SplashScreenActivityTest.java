/*
 * Tests the splash screen. A first launch fetches config from the portal, stores the config, the
 * ad settings and the first-launch flag, and opens Home only when the response arrives. A later
 * launch opens Home after a fixed delay without contacting the portal, and opens nothing if the
 * activity is destroyed first. An offline first launch and a failed request each toast and leave
 * the splash open.
 */
package com.calnetra.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.model.ConfigModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SplashScreenActivityTest extends AppTestCase {

    private SplashScreenActivity launchSplash() {
        return launch(SplashScreenActivity.class, new Intent(app(), SplashScreenActivity.class));
    }

    @Test
    public void firstLaunchStoresConfigAndOpensHomeOnTheResponse() {
        // Ad status is switched on so that admobs_status is stored as true.
        portal.setAdStatus(true);
        SplashScreenActivity splash = launchSplash();
        Intent home = awaitStartedActivity();

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ConfigModel config = preferences().getObject("config_response", ConfigModel.class);
        assertEquals(portal.baseUrl() + "app/sni-api/categories.php", config.getCategoryListing());
        assertTrue(preferences().getBoolean("admobs_status", false));
        assertEquals("ca-app-pub-3940256099942544/6300978111", preferences().getString("admobs_banner_id", ""));
        assertFalse(preferences().getBoolean("first_launch", true));
    }

    @Test
    public void laterLaunchOpensHomeAfterTheDelayUnlessLeft() {
        // Completing one launch clears first_launch, so the launches below take the later-launch
        // path.
        launchSplash();
        awaitStartedActivity();
        // Stopping the portal shows the later launch does not wait for any response.
        portal.stop();
        try {
            // Frames would move the clock through the splash's 2500 ms fade-in.
            ShadowChoreographer.setPaused(true);
            launchSplash();
            // At 2400 ms nothing has started yet; after another 100 ms, making 2500 ms, Home
            // starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
            assertNull(nextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

            // This splash is destroyed before its delay runs out, and no Home start follows even
            // after 2500 ms.
            Robolectric.buildActivity(SplashScreenActivity.class, new Intent(app(), SplashScreenActivity.class))
                    .setup().pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            assertNull(nextStartedActivity());
        } finally {
            restartPortal();
        }
    }

    @Test
    public void firstLaunchOfflineToastsAndStays() {
        setOnline(false);
        SplashScreenActivity splash = launchSplash();
        // A short idle lets the toast be posted.
        idleFor(300);

        assertEquals(app().getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
        assertFalse(splash.isFinishing());
        // Nothing is stored when the first launch cannot reach the network.
        assertNull(preferences().getObject("config_response", ConfigModel.class));
    }

    @Test
    public void failedRequestToastsTechnicalError() {
        portal.stop();
        try {
            SplashScreenActivity splash = launchSplash();
            String error = app().getString(R.string.technical_error);
            // The error toast appears only after the failed request returns, so the test waits for
            // it.
            idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(splash.isFinishing());
        } finally {
            restartPortal();
        }
    }
}
