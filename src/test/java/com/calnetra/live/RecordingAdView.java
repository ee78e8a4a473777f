package com.calnetra.live;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the ad units that the app asks to load; no ad server can answer here.
 */
@Implements(AdView.class)
public class RecordingAdView {

    public static final List<String> loads = new ArrayList<>();

    @RealObject
    private AdView realAdView;

    @Implementation
    public void loadAd(AdRequest request) {
        loads.add(realAdView.getAdUnitId());
    }
}
