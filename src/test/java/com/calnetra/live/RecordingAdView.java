package com.calnetra.live;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the ad units that the app asks to load; no ad server can answer here. AdView's own
 * methods are synthetic bridges that Robolectric leaves alone, so its package-private superclass
 * is shadowed.
 */
@Implements(className = "com.google.android.gms.ads.BaseAdView", isInAndroidSdk = false)
public class RecordingAdView extends ShadowViewGroup {

    public static final List<String> loads = new ArrayList<>();

    @RealObject
    private Object realAdView;

    @Implementation
    public void loadAd(AdRequest request) {
        loads.add(((AdView) realAdView).getAdUnitId());
    }
}
