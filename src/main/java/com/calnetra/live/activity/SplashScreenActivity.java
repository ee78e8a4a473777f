/*
 * Runs the app's first steps: registering for push messages, fetching the remote config and
 * deciding when to move on to the home screen. On the very first launch, the app waits on the
 * splash screen until the config answer arrives, then clears the FIRST_LAUNCH flag and opens
 * HomeActivity. Without a network, that first launch stops here with a message. On later launches
 * the config is still requested, but HomeActivity opens after a fixed delay whether or not the
 * answer has come. The config is saved in shared preferences, where HomeActivity reads its URLs.
 */
package com.calnetra.live.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calnetra.live.R;
import com.calnetra.live.basecontrols.BaseActivity;
import com.calnetra.live.model.Ads;
import com.calnetra.live.model.ConfigModel;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.RequestCode;
import com.calnetra.live.utils.SharedPreferencesKey;

import sdk.utils.wd.log.CustomLogUtility;
import sdk.utils.wd.network.NetworkUtility;

/**
 * Launch screen. It subscribes to the FCM topic, stores the token, fetches config with request
 * GET_CONFIG, then opens HomeActivity.
 */
public class SplashScreenActivity extends BaseActivity {


    public NetworkUtility mNetworkUtility;
    /**
     * Read from preferences in initViews. It stays true until a config answer has been handled
     * once.
     */
    private Boolean mFirstLaunch = true;
    /**
     * Kept so onDestroy can cancel a launch that has not run yet.
     */
    private Handler mLaunchHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        //fcm setup
        fcmSetup();

        initViews();

        initiateLaunch();

    }

    private void fcmSetup() {

        // The subscription is started without waiting for its result.
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.user_subscription_topic));
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {

                // A failed token request is ignored. The token is saved only when one arrives and
                // is not empty, so a stored token is never overwritten by a blank one.
                if (!task.isSuccessful()) {
                    return;
                }

                if ((task.getResult() != null) && (!TextUtils.isEmpty(task.getResult().getToken()))) {

                    CustomLogUtility.logD("fcm_token", task.getResult().getToken());
                    mSharedPreferenceManager.saveString(SharedPreferencesKey.FCM_TOKEN, task.getResult().getToken());

                }


            }

        });

    }

    private void initViews() {

        progressBar = findViewById(R.id.progressBar);
        mNetworkUtility = NetworkUtility.getInstance();
        mNetworkUtility.registerCallback(this);
        // The default of true treats a fresh install, which has no stored flag, as the first
        // launch.
        mFirstLaunch = mSharedPreferenceManager.getBoolean(SharedPreferencesKey.FIRST_LAUNCH, true);
        ImageView logo = findViewById(R.id.splashLogo);
        logo.setVisibility(View.VISIBLE);
        // The fade-in lasts as long as the launch delay, so on later launches the logo finishes
        // appearing just as HomeActivity opens.
        YoYo.with(Techniques.FadeIn).duration(AppConstants.SPLASH_SCREEN_HANDLER_DELAY).playOn(logo);


    }

    private void initiateLaunch() {
        // Both branches fetch the config. Only later launches schedule HomeActivity here; a first
        // launch waits for onResponseListener to open it.
        if (mFirstLaunch) {
            getConfigData();
        } else {
            getConfigData();
            setAppFlow();
        }
    }

    private void setAppFlow() {
        launchActivityWithDelay(HomeActivity.class);
    }

    private void launchActivityWithDelay(final Class activity) {

        // A Handler made with no looper argument uses the current thread's looper, here the main
        // thread, so the launch runs on the UI thread.
        mLaunchHandler = new Handler();
        mLaunchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchActivityWithFinish(SplashScreenActivity.this, activity);

            }
        }, AppConstants.SPLASH_SCREEN_HANDLER_DELAY);
    }

    private void getConfigData() {

        if (NetworkUtility.getInstance().isNetworkAvailable(this)) {
            showProgress();
            getConfig(RequestCode.GET_CONFIG);

        } else {
            // Offline on a first launch, nothing moves the app forward, so the user is told. On
            // later launches the delayed launch still goes ahead, using the config saved earlier.
            if (mSharedPreferenceManager.getBoolean(SharedPreferencesKey.FIRST_LAUNCH, true)) {
                showToast(this, getString(R.string.no_internet_connection));
                hideProgress();
            } else {
                hideProgress();
            }
        }
    }


    @Override
    public void onResponseListener(int requestCode, Object responseModel) {

        if (requestCode == RequestCode.GET_CONFIG && responseModel != null) {

            try {

                ConfigModel configModel = (ConfigModel) responseModel;
                // HomeActivity reads this saved config for its tab and side-menu URLs. On later
                // launches it may start before this answer arrives, and then it uses the config
                // saved on an earlier run.
                mSharedPreferenceManager.putObject(SharedPreferencesKey.CONFIG_RESPONSE, configModel);

                if (configModel.getAds() != null) {
                    Ads ads = configModel.getAds();

                    // Each ad value is saved only when present, so a missing field keeps the value
                    // stored before.
                    if (!TextUtils.isEmpty(ads.getAppId()))
                        mSharedPreferenceManager.saveString(SharedPreferencesKey.ADMOBS_APP_ID, ads.getAppId());

                    if (!TextUtils.isEmpty(ads.getBannerAdId()))
                        mSharedPreferenceManager.saveString(SharedPreferencesKey.ADMOBS_BANNER_ID, ads.getBannerAdId());

                    if (ads.getAdStatus() != null)
                        mSharedPreferenceManager.saveBoolean(SharedPreferencesKey.ADMOBS_STATUS, ads.getAdStatus());

                }

                // Only the first launch moves on from here, and the flag is cleared first so the
                // next start takes the timed path. Later launches are opened by the delay timer
                // started in initiateLaunch.
                if (mSharedPreferenceManager.getBoolean(SharedPreferencesKey.FIRST_LAUNCH, true)) {
                    mSharedPreferenceManager.saveBoolean(SharedPreferencesKey.FIRST_LAUNCH, false);
                    launchActivityWithFinish(SplashScreenActivity.this, HomeActivity.class);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onErrorListener(int requestCode, String error) {
        // Any failed request hides the progress bar and shows an error. On a first launch the
        // screen then stays, since no launch is scheduled.
        hideProgress();
        showToast(this, getString(R.string.technical_error));
    }

    @Override
    public void onInternetAvailable() {

    }

    @Override
    public void onInternetDisabled() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initViews.
        if (mNetworkUtility != null) {
            mNetworkUtility.unregisterCallback(this);
        }
        // Leaving the splash screen before the delay ends cancels the timed launch.
        if (mLaunchHandler != null) {
            mLaunchHandler.removeCallbacksAndMessages(null);
        }
    }

}
