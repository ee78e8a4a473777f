/*
 * Launches the web screen with a URL and a title in its intent extras. It then checks the shown
 * title, the URL handed to the WebView, and the progress bar as the page's WebViewClient reports
 * start and finish.
 */
package com.calnetra.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;

import org.junit.Test;

public class WebViewActivityTest extends AppTestCase {

    @Test
    public void showsThePageWithItsTitleAndProgress() {
        Intent intent = new Intent(app(), WebViewActivity.class);
        intent.putExtra("url_to_load", "http://news-portal.example/about.php");
        intent.putExtra("screen_title", "About Us");
        WebViewActivity activity = launch(WebViewActivity.class, intent);
        WebView page = activity.findViewById(R.id.web_view);
        View progress = activity.findViewById(R.id.progressBar);

        assertEquals("About Us", ((TextView) activity.findViewById(R.id.screen_title)).getText().toString());
        assertEquals("http://news-portal.example/about.php", shadowOf(page).getLastLoadedUrl());
        // The client is taken from the shadow and called by hand because no page really loads in
        // the test; the bar must show on start and hide on finish.
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, "http://news-portal.example/about.php", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(page, "http://news-portal.example/about.php");
        assertEquals(View.GONE, progress.getVisibility());
    }
}
