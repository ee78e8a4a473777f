/*
 * Starts the system share sheet with plain text, either a given text or the app's store URL.
 */
package com.calnetra.live.utils;

import android.content.Context;
import android.content.Intent;

public class ShareUtility {

    private static ShareUtility mInstance;

    public static synchronized ShareUtility getInstance() {
        if (mInstance == null)
            mInstance = new ShareUtility();
        return mInstance;
    }

    public void shareNews(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the target app each time, titled "Share via".
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void shareApp(Context context) {
        // Sharing the app means sending AppConstants.STORE_URL as the text.
        shareNews(context, AppConstants.STORE_URL);
    }
}
