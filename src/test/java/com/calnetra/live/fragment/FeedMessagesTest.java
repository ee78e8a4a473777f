/*
 * Each test loops over the four feed types. It hosts a page of each type on a URL through hostPage
 * and reads that page's message views, waiting wherever the result arrives later.
 */
package com.calnetra.live.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;

import org.junit.Test;

/**
 * The messages of the four feed pages (HomeFragment, CategoryFragment, VideoFragment and
 * PhotoFragment) for empty, offline, error-status and failed loads.
 */
public class FeedMessagesTest extends AppTestCase {

    private static final String[] FEED_TYPES = {"HOME", "CATEGORY", "VIDEOS", "PHOTOS"};

    private static TextView noInformation(Fragment page) {
        return page.getView().findViewById(R.id.tv_no_information_found);
    }

    @Test
    public void emptyAndOfflineFeedsShowTheirMessage() {
        for (String type : FEED_TYPES) {
            // The connection is set back online each round because the previous round ended
            // offline.
            setOnline(true);
            TextView empty = noInformation(hostPage(type, portal.baseUrl() + "app/sni-api/categories.php?parent=up"));
            idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(type, app().getString(R.string.no_information_found), empty.getText().toString());

            setOnline(false);
            // Offline is checked with no wait: the message must already be visible when hostPage
            // returns.
            TextView offline = noInformation(hostPage(type, portal.baseUrl() + "app/sni-api/feed.php?category=india"));
            assertEquals(type, View.VISIBLE, offline.getVisibility());
            assertEquals(type, app().getString(R.string.no_internet_connection), offline.getText().toString());
        }
    }

    /**
     * A server error must also hide the list and the progress bar, so neither stays on screen
     * behind the message.
     */
    private static void assertServerError(String type, Fragment page) {
        View serverError = page.getView().findViewById(R.id.tv_server_error);
        idleUntil(() -> serverError.getVisibility() == View.VISIBLE);
        assertEquals(type, View.GONE, page.getView().findViewById(R.id.home_recyclerview).getVisibility());
        assertEquals(type, View.GONE, page.getView().findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void errorStatusesAndFailuresShowTheServerError() {
        for (String type : FEED_TYPES) {
            // An unknown category makes the portal answer with an error status.
            assertServerError(type, hostPage(type, portal.baseUrl() + "app/sni-api/feed.php?category=unknown"));
        }
        // With the portal stopped, every request fails. It is restarted in finally so later tests
        // can still load.
        portal.stop();
        try {
            for (String type : FEED_TYPES) {
                assertServerError(type, hostPage(type, portal.baseUrl() + "app/sni-api/feed.php?category=india"));
            }
        } finally {
            restartPortal();
        }
    }
}
