/*
 * Opens the home tab of the running app and checks the feed rows by view type and their text. It
 * also checks what starts when a top story, a sub-headline's share button and a video are tapped.
 * A second test refreshes by pull and waits for the data to come back.
 */
package com.calnetra.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.activity.ArticleConsumptionActivity;
import com.calnetra.live.activity.HomeActivity;
import com.calnetra.live.activity.VideoConsumptionActivity;
import com.calnetra.live.adapter.HomeFragmentAdapter;
import com.calnetra.live.viewholder.BannerAdViewHolder;
import com.calnetra.live.viewholder.UnknownViewHolder;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class HomeFragmentTest extends AppTestCase {

    @Test
    public void homeFeedShowsRowsByViewTypeAndTheirTapsAct() {
        HomeActivity home = startApp();
        // The sixth row has a view type the home adapter does not know, so it gets
        // UnknownViewHolder.
        List<RecyclerView.ViewHolder> rows = rows(loadedList(showTab(home, 0, HomeFragment.class)));

        assertEquals(Arrays.asList(HomeFragmentAdapter.TopStoriesViewHolder.class,
                HomeFragmentAdapter.BreakingNewsViewHolder.class, HomeFragmentAdapter.NewsCategoryViewHolder.class,
                HomeFragmentAdapter.VideoViewHolder.class, BannerAdViewHolder.class, UnknownViewHolder.class),
                holderTypes(rows));
        // Row 1, breaking news, shows its label and one headline. Row 2, a news category, shows
        // the section name, two headlines and a time.
        assertEquals(Arrays.asList("Breaking News", "Air quality improves after overnight rain"), texts(rows.get(1).itemView));
        assertEquals(Arrays.asList("Uttar Pradesh", "Lucknow metro extends its evening hours",
                "Winter fair begins in Prayagraj", "2026-12-14 08:00:00"), texts(rows.get(2).itemView));

        rows.get(0).itemView.findViewById(R.id.ivTopImage).performClick();
        Intent article = nextStartedActivity();
        assertEquals(ArticleConsumptionActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("article_id "));

        ViewGroup subHeadlines = rows.get(2).itemView.findViewById(R.id.news_sub_headlines);
        // Share starts a chooser, so chosen unwraps it to the share intent, whose text is the
        // story's link.
        subHeadlines.getChildAt(0).findViewById(R.id.iv_share).performClick();
        assertEquals("http://news-portal.example/story.php?id=112",
                chosen(nextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));

        RecyclerView videos = rows.get(3).itemView.findViewById(R.id.video_recyclerview);
        // Tapping the second video in the inner list must open video 202.
        rows(videos).get(1).itemView.performClick();
        Intent video = nextStartedActivity();
        assertEquals(VideoConsumptionActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("202", video.getStringExtra("article_id "));
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        HomeFragment page = showTab(startApp(), 0, HomeFragment.class);
        RecyclerView list = loadedList(page);
        // A one-element array lets the anonymous observer set a flag that the test reads
        // afterwards.
        boolean[] reloaded = new boolean[1];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipeRefreshLayout);

        swipe.setRefreshing(true);
        // Calling setRefreshing(true) does not call the refresh listener. The private mListener
        // field is therefore read by reflection and called the way a pull would call it, which
        // ties the test to that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idleUntil(() -> !swipe.isRefreshing());

        assertTrue(reloaded[0]);
        // The reloaded feed must hold the same six rows, not six more added after the old ones.
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
