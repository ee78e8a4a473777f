/*
 * Checks when screens load their banner ad, using the ad unit ids that RecordingAdView records.
 */
package com.calnetra.live.basecontrols;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.RecordingAdView;
import com.calnetra.live.activity.PhotoZoomActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class BaseActivityTest extends AppTestCase {

    private static final String BANNER = "ca-app-pub-3940256099942544/6300978111";

    @Test
    public void screensLoadTheirBannerWhenTheConfigTurnsAdsOn() {
        // Here ads are switched on through the portal's ad config, not through preferences set by
        // the test.
        portal.setAdStatus(true);
        startApp();
        assertEquals(BANNER, RecordingAdView.loads.get(0));
    }

    @Test
    public void aBannerLoadsOnlyWithAdsOnAndAUnitId() {
        // Each of the first two launches lacks one condition: first ads are off while an id is
        // set, then ads are on with an empty id. Neither launch may load anything.
        preferences().saveBoolean("admobs_status", false);
        preferences().saveString("admobs_banner_id", BANNER);
        launch(PhotoZoomActivity.class, new Intent(app(), PhotoZoomActivity.class));
        preferences().saveBoolean("admobs_status", true);
        preferences().saveString("admobs_banner_id", "");
        launch(PhotoZoomActivity.class, new Intent(app(), PhotoZoomActivity.class));
        assertEquals(Collections.emptyList(), RecordingAdView.loads);

        // With both conditions met, the third launch loads exactly once, with BANNER.
        preferences().saveString("admobs_banner_id", BANNER);
        launch(PhotoZoomActivity.class, new Intent(app(), PhotoZoomActivity.class));
        assertEquals(Arrays.asList(BANNER), RecordingAdView.loads);
    }
}
