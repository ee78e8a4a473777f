/*
 * Starts the app, opens tab index 3 as a VideoFragment and waits for its list to load, then checks
 * the row types and the first row's two texts. Clicking that first row must start
 * VideoConsumptionActivity with the first video's id as an extra. The app start, tab, list and row
 * helpers are inherited from AppTestCase.
 */
package com.calnetra.live.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.activity.VideoConsumptionActivity;
import com.calnetra.live.adapter.VideoCategoryRecyclerViewAdapter;
import com.calnetra.live.viewholder.BannerAdViewHolder;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class VideoFragmentTest extends AppTestCase {

    @Test
    public void firstGroupsVideosOpenTheVideoScreen() {
        List<RecyclerView.ViewHolder> rows = rows(loadedList(showTab(startApp(), 3, VideoFragment.class)));
        // The banner ad row is expected last, after both video rows of the group.
        assertEquals(Arrays.asList(VideoCategoryRecyclerViewAdapter.ViewHolder.class,
                VideoCategoryRecyclerViewAdapter.ViewHolder.class, BannerAdViewHolder.class), holderTypes(rows));
        assertEquals(Arrays.asList("Watch: the rail bill debate in two minutes", "2026-12-16 10:00:00"),
                texts(rows.get(0).itemView));

        rows.get(0).itemView.performClick();
        Intent video = nextStartedActivity();
        assertEquals(VideoConsumptionActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("201", video.getStringExtra("article_id "));
    }
}
