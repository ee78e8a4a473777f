/*
 * Holds a list row that shows an AdMob medium-rectangle banner. loadAd checks the stored ads flag
 * and the unit id, then builds an AdView and starts its request. On success the listener puts the
 * view into the row's container and shows it; on failure it empties and hides the container. The
 * container therefore only becomes visible after an ad arrives.
 */
package com.calnetra.live.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calnetra.live.R;
import com.calnetra.live.utils.SharedPreferencesKey;

import sdk.utils.wd.utils.SharedPreferenceManager;

public class BannerAdViewHolder extends RecyclerView.ViewHolder {

    /**
     * Container the loaded AdView goes into; its visibility follows the latest load result.
     */
    private FrameLayout adViewLayout;

    public BannerAdViewHolder(View itemView) {
        super(itemView);
        adViewLayout = itemView.findViewById(R.id.adRelativeLayout);
    }

    public void loadAd(Context context, String adUnitId) {
        // If the flag was never saved, ads are treated as off.
        boolean adStatus = SharedPreferenceManager.getInstance(context).getBoolean(SharedPreferencesKey.ADMOBS_STATUS, false);
        // When ads are off or the unit id is null or empty, nothing is requested and the container
        // keeps its previous state.
        if (adStatus && !TextUtils.isEmpty(adUnitId)) {
            // Each call creates a new AdView. It is final so the anonymous listener can add it to
            // the container.
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(adUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    Log.d("Adtest", "Ad Loaded");
                    super.onAdLoaded();
                    adViewLayout.setVisibility(View.VISIBLE);
                    // Removes any view left from an earlier call, so a reused row shows only this
                    // ad.
                    adViewLayout.removeAllViews();
                    adViewLayout.addView(adView);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("Adtest", "Ad Failed" + errorCode);
                    // GONE collapses the row's ad area so it takes no space.
                    adViewLayout.setVisibility(View.GONE);
                    adViewLayout.removeAllViews();
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        }
    }

}
