package com.calnetra.live.utils;

import android.app.Activity;
import android.webkit.WebChromeClient;

public class CustomWebChromeClient extends WebChromeClient {

    /**
     * The default chrome: JavaScript dialogs and progress as WebChromeClient handles them.
     */
    public CustomWebChromeClient(Activity activity) {
    }
}
