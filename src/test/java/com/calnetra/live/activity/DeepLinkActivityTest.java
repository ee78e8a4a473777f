/*
 * Tests that DeepLinkActivity turns a portal story URL into the screen for that story's type. The
 * URL comes either from VIEW intent data or from a "page_url" extra. Unknown ids fall back to the
 * web page. When no config is stored or no URL is given, the activity toasts and finishes. Each
 * routing test fetches config first, launches the activity and waits for the next started
 * activity.
 */
package com.calnetra.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class DeepLinkActivityTest extends AppTestCase {

    /**
     * Setting the class makes the VIEW intent explicit, so it reaches DeepLinkActivity directly
     * instead of going through intent-filter resolution.
     */
    private static Intent portalLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClass(app(), DeepLinkActivity.class);
        return intent;
    }

    @Test
    public void portalLinkOpensTheArticle() {
        fetchConfig();
        launch(DeepLinkActivity.class, portalLink("http://news-portal.example/story.php?id=101"));
        Intent article = awaitStartedActivity();
        assertEquals(ArticleConsumptionActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("article_id "));
        // Articles opened from a link are flagged as push_notification, so back from them opens
        // Home, as ArticleConsumptionActivityTest checks.
        assertTrue(article.getBooleanExtra("push_notification", false));
    }

    @Test
    public void articleTypesOpenTheirScreens() {
        fetchConfig();
        Intent fromNotification = new Intent(app(), DeepLinkActivity.class);
        // Here the URL travels in the page_url extra instead of the intent data.
        fromNotification.putExtra("page_url", "http://news-portal.example/story.php?category=videos&id=201");
        launch(DeepLinkActivity.class, fromNotification);
        Intent video = awaitStartedActivity();
        assertEquals(VideoConsumptionActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("201", video.getStringExtra("article_id "));

        launch(DeepLinkActivity.class, portalLink("http://news-portal.example/story.php?id=301"));
        Intent photos = awaitStartedActivity();
        assertEquals(PhotoZoomActivity.class.getName(), photos.getComponent().getClassName());
        // Story 301 resolves to a photo gallery, and its three photos travel as a serializable
        // list under "imagekey".
        assertEquals(3, ((List<?>) photos.getSerializableExtra("imagekey")).size());
    }

    @Test
    public void unknownIdFallsBackToTheWebPage() {
        fetchConfig();
        String url = "http://news-portal.example/story.php?id=999";
        DeepLinkActivity link = launch(DeepLinkActivity.class, portalLink(url));
        Intent page = awaitStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The WebView screen receives the original URL unchanged.
        assertEquals(url, page.getStringExtra("url_to_load"));
        assertTrue(link.isFinishing());
    }

    @Test
    public void withoutStoredConfigOrAUrlItToastsAndFinishes() {
        // No fetchConfig has run yet, so no config is stored and the link is refused.
        DeepLinkActivity link = launch(DeepLinkActivity.class, portalLink("http://news-portal.example/story.php?id=101"));
        assertEquals("Please initialize your app before using this feature.", ShadowToast.getTextOfLatestToast());
        assertTrue(link.isFinishing());

        fetchConfig();
        // The intent carries neither data nor a page_url extra, so there is no URL to resolve.
        link = launch(DeepLinkActivity.class, new Intent(app(), DeepLinkActivity.class));
        assertEquals(app().getString(R.string.technical_error), ShadowToast.getTextOfLatestToast());
        assertTrue(link.isFinishing());
    }
}
