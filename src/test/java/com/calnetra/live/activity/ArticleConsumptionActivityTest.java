/*
 * Robolectric tests for the article detail screen, using intents built by the app's own launcher
 * and run against the `portal` field inherited from AppTestCase. Each test launches the activity,
 * waits with idleUntil for the asynchronous loading, and then checks the bound views, the share
 * chooser and back navigation. The error test stops the portal and restarts it in a finally block,
 * so later tests still find it running.
 */
package com.calnetra.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.utils.Utils;

import org.junit.Test;

public class ArticleConsumptionActivityTest extends AppTestCase {

    /**
     * The intent that a tap on an article row sends.
     */
    static Intent articleIntent(String newsId, boolean fromNotification) {
        fetchConfig();
        // The launcher only starts the activity on the app context, and the intent is read back
        // from the started-activity queue rather than run, so callers can launch it themselves or
        // change the portal first.
        Utils.launchArticleDetailActivity(app(), newsId, fromNotification);
        return nextStartedActivity();
    }

    private static String text(ArticleConsumptionActivity article, int id) {
        return ((TextView) article.findViewById(id)).getText().toString();
    }

    @Test
    public void articleShowsItsDetailAndShares() {
        ArticleConsumptionActivity article = launch(ArticleConsumptionActivity.class, articleIntent("101", false));
        RecyclerView related = article.findViewById(R.id.related_recyclerview);
        // The related list gets its adapter only after the article response is handled, so this
        // wait keeps the assertions below from racing the request.
        idleUntil(() -> related.getAdapter() != null);

        assertEquals("Parliament passes the rail safety bill", text(article, R.id.news_headline));
        assertEquals("16 Dec 2026 09:30 AM", text(article, R.id.tvLast_modified));
        assertEquals("रिपोर्टर : Asha Verma", text(article, R.id.reporter_name));
        // Nothing renders under Robolectric, so the body is read from the shadow's record of the
        // last loadDataWithBaseURL call. Passing the page as the message prints the whole HTML if
        // the check fails.
        String page = shadowOf((WebView) article.findViewById(R.id.news_Details)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>The bill was passed after a long debate & a voice vote.<p>It sets new rules"));
        assertEquals(2, related.getAdapter().getItemCount());
        ImageView picture = article.findViewById(R.id.news_image);
        // The picture arrives asynchronously, so this waits until the view holds a bitmap.
        idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, article.findViewById(R.id.relatedHeadlineLayout).getVisibility());

        article.findViewById(R.id.ivArticleShare).performClick();
        assertEquals("http://news-portal.example/story.php?id=101",
                chosen(nextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
        article.findViewById(R.id.img_back).performClick();
        assertTrue(article.isFinishing());
        // Back from a normal launch only finishes the screen and starts nothing.
        assertEquals(null, nextStartedActivity());
    }

    @Test
    public void backFromANotificationOpensHome() {
        // With fromNotification set to true, back opens HomeActivity instead of only finishing.
        ArticleConsumptionActivity article = launch(ArticleConsumptionActivity.class, articleIntent("101", true));
        article.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(article.isFinishing());
    }

    private static void assertShowsTheError(ArticleConsumptionActivity article) {
        TextView message = article.findViewById(R.id.tv_no_information_found);
        idleUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.technical_error), message.getText().toString());
    }

    @Test
    public void unknownArticleAndFailedRequestShowTheError() {
        // The portal does not know id 999, so this checks the unknown-article path.
        assertShowsTheError(launch(ArticleConsumptionActivity.class, articleIntent("999", false)));

        // The intent is built while the portal still runs, so only the article request itself
        // meets the stopped portal.
        Intent intent = articleIntent("101", false);
        portal.stop();
        try {
            assertShowsTheError(launch(ArticleConsumptionActivity.class, intent));
        } finally {
            // The portal is restarted in finally, so a failed assertion cannot leave later tests
            // without it.
            restartPortal();
        }
    }
}
