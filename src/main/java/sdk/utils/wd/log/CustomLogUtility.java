package sdk.utils.wd.log;

import android.util.Log;

import sdk.utils.wd.com.utilssdk.BuildConfig;

public class CustomLogUtility {

    /**
     * Logs only in debug builds of the SDK.
     */
    public static void logD(String tag, String message) {
        if (BuildConfig.DEBUG)
            Log.d(tag, message);
    }
}
