/*
 * Gives each activity subclass shared helpers and asynchronous Retrofit requests whose results
 * return through the abstract onResponseListener and onErrorListener, tagged with the caller's
 * requestCode so one subclass can tell several requests apart. onCreate must run before any
 * request, loadBannerAds or isDataAvailableForOffline call, because it creates the
 * NetworkInterface and SharedPreferenceManager those use. NetworkListener callbacks are forwarded
 * to onInternetAvailable and onInternetDisabled. onResume and onPause keep ApplicationClass's
 * foreground flag in step with the visible activity. Subclasses assign progressBar to make
 * showProgress and hideProgress take effect.
 */
package com.calnetra.live.basecontrols;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calnetra.live.R;
import com.calnetra.live.application.ApplicationClass;
import com.calnetra.live.model.ArticleDetailResponseModel;
import com.calnetra.live.model.ConfigModel;
import com.calnetra.live.model.DeepLinkModel;
import com.calnetra.live.model.SideMenuResponseModel;
import com.calnetra.live.model.TabResponseModel;
import com.calnetra.live.network.NetworkClient;
import com.calnetra.live.network.NetworkInterface;
import com.calnetra.live.utils.SharedPreferencesKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sdk.utils.wd.network.NetworkListener;
import sdk.utils.wd.network.NetworkUtility;
import sdk.utils.wd.utils.SharedPreferenceManager;

public abstract class BaseActivity extends AppCompatActivity implements NetworkListener {

    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Null until a subclass assigns it; while it is null, showProgress and hideProgress do
     * nothing.
     */
    public ProgressBar progressBar = null;
    public TextView mErrorMessage = null;
    public NetworkUtility mNetworkUtility;
    public SharedPreferenceManager mSharedPreferenceManager;
    private NetworkInterface mNetworkInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createNecessaryInstances();
    }

    private void createNecessaryInstances() {
        // Every request method below dereferences this service, so calling one before onCreate
        // throws a NullPointerException.
        mNetworkInterface = NetworkClient.getClient().create(NetworkInterface.class);
        mSharedPreferenceManager = SharedPreferenceManager.getInstance(this);
    }

    public void launchActivity(Activity context, Class activity) {
        Intent in = new Intent(context, activity);
        startActivity(in);
    }

    /**
     * Shows a banner only when the stored ad flag is true and a non-empty banner unit id is
     * stored; otherwise it returns without touching the layout. The layout's current children are
     * swapped for the ad only after the ad loads, so on a failed load the layout keeps whatever it
     * held.
     */
    public void loadBannerAds(final RelativeLayout relativeLayout) {
        final boolean adStatus = mSharedPreferenceManager.getBoolean(SharedPreferencesKey.ADMOBS_STATUS, false);
        if (!adStatus) {
            return;
        }
        String bannerAdsId = mSharedPreferenceManager.getString(SharedPreferencesKey.ADMOBS_BANNER_ID, "");
        if (TextUtils.isEmpty(bannerAdsId)) {
            return;
        }

        // A new AdView is built on each call, so calling this again starts a separate ad request.
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerAdsId);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.d("Adtest", "Ad Loaded");
                super.onAdLoaded();
                // Clearing first also detaches this adView if an earlier load already added it;
                // addView on a view that still has a parent would throw IllegalStateException.
                relativeLayout.removeAllViews();
                relativeLayout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Adtest", "Ad Failed" + errorCode);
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

    /**
     * Unlike launchActivity, this also finishes the current activity, removing it from the back
     * stack; the context argument is used only to build the Intent.
     */
    public void launchActivityWithFinish(Activity context, Class activity) {
        Intent in = new Intent(context, activity);
        startActivity(in);
        finish();
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Receives every request's transport failure as the Throwable's string. For getConfig,
     * getArticleResponseData and getDeepLinkDetails it also receives an error status as an empty
     * message.
     */
    public abstract void onErrorListener(int requestCode, String message);

    /**
     * Receives the parsed body as Object, which the subclass casts according to requestCode.
     * Except for getConfig, a successful response can deliver a null body here.
     */
    public abstract void onResponseListener(int requestCode, Object response);

    /**
     * Only a successful response with a body reaches onResponseListener. An error status or an
     * empty body is reported to onErrorListener with an empty message.
     */
    public void getConfig(final int requestCode) {
        Call<ConfigModel> call = mNetworkInterface.configModelCall();
        call.enqueue(new Callback<ConfigModel>() {
            @Override
            public void onResponse(@NonNull Call<ConfigModel> call,
                                   @NonNull Response<ConfigModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    onResponseListener(requestCode, response.body());
                } else {
                    onErrorListener(requestCode, "");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ConfigModel> call, @NonNull Throwable t) {
                onErrorListener(requestCode, t.toString());
            }
        });
    }

    /**
     * An error status reaches neither listener: it only hides the progress bar and shows the
     * technical-error toast. A transport failure goes to onErrorListener. The enqueued Call is
     * returned, which lets the caller cancel it.
     */
    public Call<TabResponseModel> getAllTabs(final int requestCode, String url) {
        Call<TabResponseModel> call = mNetworkInterface.getTabsData(url);
        call.enqueue(new Callback<TabResponseModel>() {
            @Override
            public void onResponse(Call<TabResponseModel> call,
                                   @NonNull Response<TabResponseModel> response) {
                if (response.isSuccessful()) {
                    onResponseListener(requestCode, response.body());
                } else {
                    hideProgress();
                    showToast(BaseActivity.this, getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TabResponseModel> call, @NonNull Throwable t) {
                onErrorListener(requestCode, t.toString());
            }
        });
        return call;
    }

    /**
     * On an error status only the progress bar is hidden, so the subclass receives no callback. A
     * transport failure still reaches onErrorListener.
     */
    public void getSideMenu(final int requestCode, String url) {
        Call<SideMenuResponseModel> call = mNetworkInterface.getSideMenuData(url);
        call.enqueue(new Callback<SideMenuResponseModel>() {
            @Override
            public void onResponse(Call<SideMenuResponseModel> call, @NonNull Response<SideMenuResponseModel> response) {
                if (response.isSuccessful()) {
                    onResponseListener(requestCode, response.body());
                } else {
                    hideProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SideMenuResponseModel> call, @NonNull Throwable t) {
                onErrorListener(requestCode, t.toString());
            }
        });
    }

    public void getArticleResponseData(final int requestCode, String url) {
        Call<ArticleDetailResponseModel> call = mNetworkInterface.getArticleData(url);
        call.enqueue(new Callback<ArticleDetailResponseModel>() {
            @Override
            public void onResponse(
                    Call<ArticleDetailResponseModel> call, @NonNull Response<ArticleDetailResponseModel> response) {
                // An error status is reported with an empty message, like the deep-link request.
                if (response.isSuccessful()) {
                    onResponseListener(requestCode, response.body());
                } else {
                    onErrorListener(requestCode, "");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArticleDetailResponseModel> call, @NonNull Throwable t) {
                onErrorListener(requestCode, t.toString());
            }
        });
    }

    /**
     * Routes results the same way as getArticleResponseData: success, with a possibly null body,
     * to onResponseListener, and an error status or a transport failure to onErrorListener.
     */
    public void getDeepLinkDetails(final int requestCode, String url) {
        Call<DeepLinkModel> call = mNetworkInterface.getDeepLinkData(url);
        call.enqueue(new Callback<DeepLinkModel>() {
            @Override
            public void onResponse(Call<DeepLinkModel> call, @NonNull Response<DeepLinkModel> response) {
                if (response.isSuccessful()) {
                    onResponseListener(requestCode, response.body());
                } else {
                    onErrorListener(requestCode, "");
                }
            }

            @Override
            public void onFailure(@NonNull Call<DeepLinkModel> call, @NonNull Throwable t) {
                onErrorListener(requestCode, t.toString());
            }
        });
    }

    /**
     * Called from onInternetReceive; onInternetDisabled is called in the same way from
     * onInternetGone.
     */
    public abstract void onInternetAvailable();

    public abstract void onInternetDisabled();

    @Override
    public void onInternetReceive() {
        onInternetAvailable();
    }

    @Override
    public void onInternetGone() {
        onInternetDisabled();
    }

    @Override
    protected void onDestroy() {
        // An exception thrown by the superclass teardown is printed and swallowed rather than
        // propagated.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android runs the outgoing activity's onPause before the incoming one's onResume.
        // Switching between two activities derived from this class therefore ends with the flag
        // true.
        ApplicationClass.setAppIsInForeground(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicationClass.setAppIsInForeground(false);
    }

    /**
     * True whenever preferences hold any value under sectionName, whatever its type or content.
     */
    public boolean isDataAvailableForOffline(String sectionName) {
        return mSharedPreferenceManager.contains(sectionName);
    }

}
