/*
 * Tests the video screen. It loads a video's details into the player view, the related list and
 * the description WebView, and it toggles full screen with the player's own button, which requests
 * an orientation. Robolectric does not rotate on such a request, so each test delivers the
 * matching configuration change through the ActivityController by hand. The second test covers the
 * order in which the video response arrives before the activity is started and resumed.
 */
package com.calnetra.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VideoConsumptionActivityTest extends AppTestCase {

    /**
     * Depth-first search that returns the first Button in the view tree, or null if there is none.
     * The tests use it as the full-screen control.
     */
    private static Button fullScreenControl(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Button button = fullScreenControl(((android.view.ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    @Test
    public void videoLoadsIntoThePlayerAndTogglesFullScreen() {
        fetchConfig();
        Utils.launchYoutubeVideoActivity(app(), "201", false);
        ActivityController<VideoConsumptionActivity> controller =
                Robolectric.buildActivity(VideoConsumptionActivity.class, nextStartedActivity()).setup();
        VideoConsumptionActivity video = controller.get();
        View player = video.findViewById(R.id.youtube_player_view);
        // Waits until the player view shows the text for this video, which means the video reached
        // the player.
        idleUntil(() -> texts(player).contains("Video rAilBill201"));

        assertEquals("Watch: the rail bill debate in two minutes",
                ((TextView) video.findViewById(R.id.news_headline)).getText().toString());
        assertEquals(1, ((RecyclerView) video.findViewById(R.id.related_recyclerview)).getAdapter().getItemCount());
        String page = shadowOf((WebView) video.findViewById(R.id.consumptionWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>Highlights of the \"rail bill\" debate.</p><table width=100%><tr>"));

        fullScreenControl(player).performClick();
        // The first tap requests landscape. The change itself is applied below with
        // configurationChange.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        Configuration landscape = new Configuration(video.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // In landscape the toolbar is hidden.
        assertEquals(View.GONE, video.findViewById(R.id.toolbar).getVisibility());

        fullScreenControl(player).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        assertEquals(View.VISIBLE, video.findViewById(R.id.toolbar).getVisibility());

        // Back while in landscape requests portrait instead of finishing the screen.
        controller.configurationChange(landscape);
        video.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        // Returning to portrait restores the normal layout before the share and back checks.
        controller.configurationChange(portrait);

        video.findViewById(R.id.ivArticleShare).performClick();
        assertEquals("http://news-portal.example/story.php?id=201",
                chosen(nextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
        video.findViewById(R.id.img_back).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void fullScreenTogglesWhenTheVideoArrivesBeforeThePlayerIsReady() {
        fetchConfig();
        Utils.launchYoutubeVideoActivity(app(), "201", false);
        ActivityController<VideoConsumptionActivity> controller =
                Robolectric.buildActivity(VideoConsumptionActivity.class, nextStartedActivity()).create();
        TextView headline = controller.get().findViewById(R.id.news_headline);
        idleUntil(() -> headline.getText().length() > 0);
        // Start and resume come after the headline is set, so the player becomes ready after the
        // video has already arrived.
        controller.start().resume();

        fullScreenControl(controller.get().findViewById(R.id.youtube_player_view)).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
    }
}
