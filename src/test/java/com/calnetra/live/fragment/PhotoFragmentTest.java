/*
 * Opens the photo tab with ads on and checks its sections and the gallery rows inside the first
 * section. It then checks the photo screen that a tap on the gallery header opens, with its images
 * and share link.
 */
package com.calnetra.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.RecordingAdView;
import com.calnetra.live.activity.HomeActivity;
import com.calnetra.live.activity.PhotoZoomActivity;
import com.calnetra.live.adapter.PhotoFragmentAdapter;
import com.calnetra.live.adapter.PhotoParentFragmentAdapter;
import com.calnetra.live.viewholder.BannerAdViewHolder;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class PhotoFragmentTest extends AppTestCase {

    @Test
    public void galleryTapOpensThePhotoScreenWithItsMedia() {
        portal.setAdStatus(true);
        HomeActivity home = startApp();
        // Loads made during app start are cleared, so the later check sees only banners loaded for
        // this tab.
        RecordingAdView.loads.clear();
        List<RecyclerView.ViewHolder> sections = rows(loadedList(showTab(home, 4, PhotoFragment.class)));
        assertEquals(Arrays.asList(PhotoParentFragmentAdapter.NewsCategoryViewHolder.class, BannerAdViewHolder.class),
                holderTypes(sections));
        assertTrue(RecordingAdView.loads.contains("ca-app-pub-3940256099942544/6300978111"));
        // Gallery rows sit in a list nested inside the first section's view.
        List<RecyclerView.ViewHolder> galleries = rows(sections.get(0).itemView.findViewById(R.id.newsRecyclerView));
        assertEquals(Arrays.asList(PhotoFragmentAdapter.HeaderViewHolder.class, PhotoFragmentAdapter.CommonViewHolder.class),
                holderTypes(galleries));
        assertEquals(Arrays.asList("In pictures: the winter fair"), texts(galleries.get(0).itemView));

        // The header row itself takes the tap, not a view inside it.
        galleries.get(0).itemView.performClick();
        Intent photos = nextStartedActivity();
        assertEquals(PhotoZoomActivity.class.getName(), photos.getComponent().getClassName());
        // The gallery's three images travel as one serializable list under imagekey, and its link
        // travels under socialsharingkey.
        assertEquals(3, ((List<?>) photos.getSerializableExtra("imagekey")).size());
        assertEquals("http://news-portal.example/story.php?id=301", photos.getSerializableExtra("socialsharingkey"));
    }
}
