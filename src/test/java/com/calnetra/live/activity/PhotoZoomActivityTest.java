/*
 * Tests the photo gallery's arrow paging, its "n of m" counter, sharing and up navigation. gallery
 * builds the requested number of photos from JSON with image URLs on the portal, then launches
 * with a share link and push_notification set. state condenses arrow and counter visibility into
 * one string: for example, the first of three photos gives "-1 of 3>".
 */
package com.calnetra.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.model.PhotoMedia;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class PhotoZoomActivityTest extends AppTestCase {

    private static PhotoZoomActivity gallery(int photos) {
        PhotoMedia[] media = new PhotoMedia[photos];
        for (int i = 0; i < photos; i++) {
            // Photos are parsed with Gson from JSON, so the image_url field name is exercised as
            // it arrives; each photo points at portal images p0.png, p1.png and so on.
            media[i] = new Gson().fromJson("{\"image_url\":\"" + portal.baseUrl() + "images/p" + i + ".png\"}", PhotoMedia.class);
        }
        Intent intent = new Intent(app(), PhotoZoomActivity.class);
        intent.putExtra("imagekey", new ArrayList<>(Arrays.asList(media)));
        intent.putExtra("socialsharingkey", "http://news-portal.example/story.php?id=301");
        intent.putExtra("push_notification", true);
        return launch(PhotoZoomActivity.class, intent);
    }

    /**
     * A visible arrow gives "<" or ">", a hidden one gives "-", and a hidden counter adds nothing.
     */
    private static String state(PhotoZoomActivity activity) {
        TextView count = activity.findViewById(R.id.photo_count);
        return (activity.findViewById(R.id.arrow_left).getVisibility() == View.VISIBLE ? "<" : "-")
                + (count.getVisibility() == View.VISIBLE ? count.getText() : "")
                + (activity.findViewById(R.id.arrow_right).getVisibility() == View.VISIBLE ? ">" : "-");
    }

    @Test
    public void arrowsPageThroughThePhotosWithACounter() {
        PhotoZoomActivity activity = gallery(3);
        assertEquals("-1 of 3>", state(activity));
        activity.findViewById(R.id.arrow_right).performClick();
        assertEquals("<2 of 3>", state(activity));
        activity.findViewById(R.id.arrow_right).performClick();
        // On the last photo the right arrow hides, and a left tap then restores it.
        assertEquals("<3 of 3-", state(activity));
        activity.findViewById(R.id.arrow_left).performClick();
        assertEquals("<2 of 3>", state(activity));

        activity.findViewById(R.id.ivShare).performClick();
        assertEquals("http://news-portal.example/story.php?id=301",
                chosen(nextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
        // Because the gallery was launched with push_notification true, up navigation opens Home.
        activity.onSupportNavigateUp();
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSinglePhotoHasNoCounterAndNoArrows() {
        // With one photo, both arrows and the counter are hidden, so the state is "--".
        assertEquals("--", state(gallery(1)));
    }
}
