/*
 * Opens the category tab of the running app with ads on and checks its nested lists. The outer
 * list holds a news section and a banner section. Inside the news section are a header, two rows
 * and a banner.
 */
package com.calnetra.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.RecordingAdView;
import com.calnetra.live.activity.HomeActivity;
import com.calnetra.live.adapter.CategoryFragmentAdapter;
import com.calnetra.live.adapter.CategoryParentFragmentAdapter;
import com.calnetra.live.viewholder.BannerAdViewHolder;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CategoryFragmentTest extends AppTestCase {

    @Test
    public void newsSectionsHoldAHeaderAndRowsAndBannerSectionsLoadAnAd() {
        portal.setAdStatus(true);
        HomeActivity home = startApp();
        // Loads made during app start are cleared, so the final check sees only banners loaded for
        // this tab.
        RecordingAdView.loads.clear();
        List<RecyclerView.ViewHolder> sections = rows(loadedList(showTab(home, 1, CategoryFragment.class)));
        assertEquals(Arrays.asList(CategoryParentFragmentAdapter.NewsCategoryViewHolder.class, BannerAdViewHolder.class),
                holderTypes(sections));

        List<RecyclerView.ViewHolder> news = rows(sections.get(0).itemView.findViewById(R.id.newsRecyclerView));
        assertEquals(Arrays.asList(CategoryFragmentAdapter.HeaderViewHolder.class, CategoryFragmentAdapter.CommonViewHolder.class,
                CategoryFragmentAdapter.CommonViewHolder.class, BannerAdViewHolder.class), holderTypes(news));
        // The header shows only the title, while a common row shows the title and its time.
        assertEquals(Arrays.asList("Parliament passes the rail safety bill"), texts(news.get(0).itemView));
        assertEquals(Arrays.asList("New airport terminal opens in the north", "2026-12-15 11:45:00"), texts(news.get(2).itemView));
        // This banner unit comes from the portal's ad config, switched on at the start of the
        // test.
        assertTrue(RecordingAdView.loads.contains("ca-app-pub-3940256099942544/6300978111"));
    }
}
