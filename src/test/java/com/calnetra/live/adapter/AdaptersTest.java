/*
 * Checks the six feed adapters without a running screen. Gson turns JSON into sections or flat
 * items, each adapter is set on a RecyclerView built on a throwaway activity, and the rows it
 * produces are read back. One test maps view type strings to row holders. One counts the ad loads
 * RecordingAdView records as rows are bound and rebound. One binds rows of sections whose data is
 * empty.
 */
package com.calnetra.live.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.RecordingAdView;
import com.calnetra.live.model.NewsData;
import com.calnetra.live.model.NewsTypeModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * View types, unknown types, the one-load-per-ad-key rule and empty sections of the feed adapters.
 */
public class AdaptersTest extends AppTestCase {

    private static final String AD = "ad-unit-1";

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity for its
     * adapters and lists to inflate against.
     */
    private final Activity context = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Sections with these view types, each holding one item, an ad for AD_BANNER.
     */
    private static List<NewsTypeModel> sections(String... viewTypes) {
        List<NewsTypeModel> sections = new ArrayList<>();
        for (String viewType : viewTypes) {
            sections.add(new Gson().fromJson("{\"view_type\":\"" + viewType + "\",\"data\":["
                    + item(viewType) + "]}", NewsTypeModel.class));
        }
        return sections;
    }

    private static List<NewsData> items(String... viewTypes) {
        List<NewsData> items = new ArrayList<>();
        for (String viewType : viewTypes) {
            items.add(new Gson().fromJson(item(viewType), NewsData.class));
        }
        return items;
    }

    /**
     * Every item shares news_id 1, one title and the ad unit AD, so any ad load recorded in these
     * tests names AD.
     */
    private static String item(String viewType) {
        return "{\"view_type\":\"" + viewType + "\",\"news_id\":\"1\",\"title\":\"A title\",\"ads_id\":\"" + AD + "\"}";
    }

    /**
     * Attaches the adapter to a fresh list and takes each holder from rows(list). Each row adds
     * its view type and then its holder class name, so one flat list can be compared with
     * Arrays.asList.
     */
    private List<Object> types(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        List<Object> types = new ArrayList<>();
        for (RecyclerView.ViewHolder row : rows(list)) {
            types.add(row.getItemViewType());
            types.add(row.getClass().getSimpleName());
        }
        return types;
    }

    @Test
    public void viewTypeStringsPickTheRows() {
        // For the home adapter, top_stories gives 0, NEWS in capitals still gives 1, breaking_news
        // gives 3, videos 2 and ad_banner 4. Both opinion and an empty string fall to -1 with
        // UnknownViewHolder.
        assertEquals(Arrays.asList(0, "TopStoriesViewHolder", 1, "NewsCategoryViewHolder", 3, "BreakingNewsViewHolder",
                2, "VideoViewHolder", 4, "BannerAdViewHolder", -1, "UnknownViewHolder", -1, "UnknownViewHolder"),
                types(new HomeFragmentAdapter(sections("top_stories", "NEWS", "breaking_news", "videos", "ad_banner",
                        "opinion", ""), context)));
        // The category parent adapter has no row for videos, so it falls to -1. The photo parent
        // adapter instead shows an empty type as a news section.
        assertEquals(Arrays.asList(1, "NewsCategoryViewHolder", 4, "BannerAdViewHolder", -1, "UnknownViewHolder"),
                types(new CategoryParentFragmentAdapter(context, sections("news", "AD_BANNER", "videos"))));
        assertEquals(Arrays.asList(1, "NewsCategoryViewHolder", 4, "BannerAdViewHolder", 1, "NewsCategoryViewHolder"),
                types(new PhotoParentFragmentAdapter(context, sections("news", "AD_BANNER", ""))));
        // Flat adapters choose by position first. Index 0 is a header even though its type is
        // AD_BANNER, and only a later AD_BANNER item becomes a banner row.
        List<Object> flat = Arrays.asList(0, "HeaderViewHolder", 1, "CommonViewHolder", 2, "BannerAdViewHolder");
        assertEquals(flat, types(new CategoryFragmentAdapter(context, items("AD_BANNER", "news", "AD_BANNER"))));
        assertEquals(flat, types(new PhotoFragmentAdapter(context, items("AD_BANNER", "photo", "AD_BANNER"))));
        // The video list has no header: its video item is type 1 and its ad is type 2.
        assertEquals(Arrays.asList(1, "ViewHolder", 2, "BannerAdViewHolder"),
                types(new VideoCategoryRecyclerViewAdapter(context, items("video", "AD_BANNER"))));
    }

    /**
     * RecordingAdView.loads is a static list that only grows here, so the loads of one bind are
     * its size after the bind minus its size before.
     */
    private static int loadsOfBind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        int before = RecordingAdView.loads.size();
        adapter.bindViewHolder(holder, position);
        return RecordingAdView.loads.size() - before;
    }

    /**
     * Binds the ad row at position with one holder twice, then with another holder, then with the
     * first again once the list is set anew; returns how many loads each bind made.
     */
    private static List<Integer> loadsOfBinds(RecyclerView.Adapter adapter, RecyclerView list, int position,
                                              Runnable setList) {
        // The first holder is kept across all four binds; the third bind uses a new holder of the
        // same view type at the same position.
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, adapter.getItemViewType(position));
        List<Integer> loads = new ArrayList<>();
        loads.add(loadsOfBind(adapter, first, position));
        loads.add(loadsOfBind(adapter, first, position));
        loads.add(loadsOfBind(adapter, adapter.createViewHolder(list, adapter.getItemViewType(position)), position));
        setList.run();
        // The kept holder must load again after the list is replaced, so whatever the adapter
        // remembers about earlier loads has to reset with a new list.
        loads.add(loadsOfBind(adapter, first, position));
        return loads;
    }

    @Test
    public void anAdLoadsOncePerHolderIdAndPositionAndOnlyWhenAdsAreOn() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        HomeFragmentAdapter home = new HomeFragmentAdapter(sections("AD_BANNER", "AD_BANNER"), context);
        CategoryParentFragmentAdapter categories = new CategoryParentFragmentAdapter(context, sections("AD_BANNER"));
        PhotoParentFragmentAdapter galleries = new PhotoParentFragmentAdapter(context, sections("AD_BANNER"));
        CategoryFragmentAdapter news = new CategoryFragmentAdapter(context, items("news", "AD_BANNER"));
        PhotoFragmentAdapter photos = new PhotoFragmentAdapter(context, items("photo", "AD_BANNER"));
        VideoCategoryRecyclerViewAdapter videos = new VideoCategoryRecyclerViewAdapter(context, items("AD_BANNER"));

        // Before admobs_status is saved as true, binding an ad row loads nothing and adds nothing
        // to RecordingAdView.loads.
        assertEquals(0, loadsOfBind(home, home.createViewHolder(list, home.getItemViewType(0)), 0));
        preferences().saveBoolean("admobs_status", true);
        // For each adapter, the first bind loads, a rebind of the same holder at the same position
        // does not, a new holder loads, and the kept holder loads again after setList runs.
        List<Integer> expected = Arrays.asList(1, 0, 1, 1);
        assertEquals(expected, loadsOfBinds(home, list, 1, () -> home.setHomeNewsList(sections("AD_BANNER", "AD_BANNER"))));
        assertEquals(expected, loadsOfBinds(categories, list, 0, () -> categories.setNewsList(sections("AD_BANNER"))));
        assertEquals(expected, loadsOfBinds(galleries, list, 0, () -> galleries.setNewsList(sections("AD_BANNER"))));
        assertEquals(expected, loadsOfBinds(news, list, 1, () -> news.setNewsList(items("news", "AD_BANNER"))));
        assertEquals(expected, loadsOfBinds(photos, list, 1, () -> photos.setNewsList(items("photo", "AD_BANNER"))));
        assertEquals(expected, loadsOfBinds(videos, list, 0, () -> videos.setNewsDataList(items("AD_BANNER"))));
        // Six adapters at 1+0+1+1 loads each make 18, every one naming AD. The count holds only if
        // loads was empty when the test began.
        assertEquals(Collections.nCopies(18, AD), RecordingAdView.loads);
    }

    @Test
    public void rowsOfEmptySectionsOpenAndShowNothingOfAnotherSection() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The sections are breaking_news, emptied below; news with one item; and a news section
        // whose data array is empty.
        List<NewsTypeModel> sections = sections("breaking_news", "news");
        sections.add(new Gson().fromJson("{\"view_type\":\"news\",\"data\":[]}", NewsTypeModel.class));
        sections.get(0).getNewsData().clear();

        HomeFragmentAdapter home = new HomeFragmentAdapter(sections, context);
        RecyclerView.ViewHolder breakingNews = home.createViewHolder(list, home.getItemViewType(0));
        home.bindViewHolder(breakingNews, 0);
        // Tapping a breaking news row that has no item must start no activity.
        breakingNews.itemView.performClick();
        assertNull(nextStartedActivity());

        CategoryParentFragmentAdapter categories = new CategoryParentFragmentAdapter(context, sections);
        RecyclerView.ViewHolder section = categories.createViewHolder(list, categories.getItemViewType(1));
        // The holder is bound to the filled section and then rebound to the empty one. The inner
        // list must then have no adapter, so section 1's rows do not stay on screen.
        categories.bindViewHolder(section, 1);
        categories.bindViewHolder(section, 2);
        assertNull(((RecyclerView) section.itemView.findViewById(R.id.newsRecyclerView)).getAdapter());
    }
}
