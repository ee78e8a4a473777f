/*
 * Shows a web page under a title bar. The title and the URL come from the launching Intent's
 * extras. The back image behaves like the system back key. A CustomWebViewClient with JavaScript
 * enabled shows the progress bar while each page loads.
 */
package com.calnetra.live.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnetra.live.R;
import com.calnetra.live.basecontrols.BaseActivity;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.CustomWebViewClient;

/**
 * Shows the page at the url_to_load extra under the screen_title extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        progressBar = findViewById(R.id.progressBar);
        TextView title = findViewById(R.id.screen_title);
        title.setText(getIntent().getStringExtra(AppConstants.SCREEN_TITLE));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This takes the same path as the system back key.
                onBackPressed();
            }
        });

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        CustomWebViewClient webViewClient = new CustomWebViewClient(webView, this);
        // The bar is handed over before the client is installed and the URL is loaded, so the
        // first onPageStarted already finds it.
        webViewClient.setProgressBar(progressBar);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(getIntent().getStringExtra(AppConstants.URL_TO_LOAD));
    }

    @Override
    public void onErrorListener(int requestCode, String message) {

    }

    @Override
    public void onResponseListener(int requestCode, Object response) {

    }

    @Override
    public void onInternetAvailable() {

    }

    @Override
    public void onInternetDisabled() {

    }
}
