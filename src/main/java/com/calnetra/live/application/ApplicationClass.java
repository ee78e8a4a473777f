/*
 * Holds process-wide static state and a static handle to the running application. On process start
 * it stores that handle, initializes Firebase, forces the non-night theme, registers
 * NetworkUtility's network receiver and starts the Mobile Ads SDK. onTerminate unregisters that
 * receiver. The foreground flag is written by BaseActivity's onResume and onPause.
 */
package com.calnetra.live.application;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;

import sdk.utils.wd.network.NetworkUtility;

public class ApplicationClass extends Application {

    public static boolean isInterceptorOn = true;
    private static ApplicationClass mInstance = null;
    public static boolean isForeground = false;

    public ApplicationClass() {
    }

    /**
     * Returns the object stored by onCreate; only while that field is still null does it construct
     * a new instance here instead.
     */
    public static synchronized ApplicationClass getInstance() {
        if (mInstance == null)
            mInstance = new ApplicationClass();
        return mInstance;
    }

    public static void setAppIsInForeground(boolean status) {
        isForeground = status;
    }

    public static boolean getAppIsInForeground() {
        return isForeground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces any instance getInstance built earlier with the system-created one, so later
        // calls return this object.
        mInstance = this;
        FirebaseApp.initializeApp(getApplicationContext());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        NetworkUtility.getInstance().registerNetworkReceiver(getApplicationContext());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetworkUtility.getInstance().unregisterReceiver(getApplicationContext());
    }
}
