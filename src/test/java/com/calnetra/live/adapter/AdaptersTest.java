package com.calnetra.live.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.RecordingAdView;
import com.calnetra.live.model.NewsData;
import com.calnetra.live.model.NewsTypeModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View types, unknown types and the one-load-per-ad-key rule of the feed adapters.
 */
public class AdaptersTest extends AppTestCase {

    private static final String AD = "ad-unit-1";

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

    private static String item(String viewType) {
        return "{\"view_type\":\"" + viewType + "\",\"news_id\":\"1\",\"title\":\"A title\",\"ads_id\":\"" + AD + "\"}";
    }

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
        assertEquals(Arrays.asList(0, "TopStoriesViewHolder", 1, "NewsCategoryViewHolder", 3, "BreakingNewsViewHolder",
                2, "VideoViewHolder", 4, "BannerAdViewHolder", -1, "UnknownViewHolder", -1, "UnknownViewHolder"),
                types(new HomeFragmentAdapter(sections("top_stories", "NEWS", "breaking_news", "videos", "ad_banner",
                        "opinion", ""), context)));
        assertEquals(Arrays.asList(1, "NewsCategoryViewHolder", 4, "BannerAdViewHolder", -1, "UnknownViewHolder"),
                types(new CategoryParentFragmentAdapter(context, sections("news", "AD_BANNER", "videos"))));
        assertEquals(Arrays.asList(1, "NewsCategoryViewHolder", 4, "BannerAdViewHolder", 1, "NewsCategoryViewHolder"),
                types(new PhotoParentFragmentAdapter(context, sections("news", "AD_BANNER", ""))));
        List<Object> flat = Arrays.asList(0, "HeaderViewHolder", 1, "CommonViewHolder", 2, "BannerAdViewHolder");
        assertEquals(flat, types(new CategoryFragmentAdapter(context, items("AD_BANNER", "news", "AD_BANNER"))));
        assertEquals(flat, types(new PhotoFragmentAdapter(context, items("AD_BANNER", "photo", "AD_BANNER"))));
        assertEquals(Arrays.asList(1, "ViewHolder", 2, "BannerAdViewHolder"),
                types(new VideoCategoryRecyclerViewAdapter(context, items("video", "AD_BANNER"))));
    }

    /**
     * Binds the ad row at position twice and returns how many loads that made.
     */
    private static int loadsForTwoBinds(RecyclerView.Adapter adapter, RecyclerView list, int position) {
        int before = RecordingAdView.loads.size();
        for (int bind = 0; bind < 2; bind++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return RecordingAdView.loads.size() - before;
    }

    @Test
    public void anAdLoadsOncePerIdAndPositionAndOnlyWhenAdsAreOn() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        HomeFragmentAdapter home = new HomeFragmentAdapter(sections("AD_BANNER", "AD_BANNER"), context);
        CategoryParentFragmentAdapter categories = new CategoryParentFragmentAdapter(context, sections("AD_BANNER"));
        PhotoParentFragmentAdapter galleries = new PhotoParentFragmentAdapter(context, sections("AD_BANNER"));
        CategoryFragmentAdapter news = new CategoryFragmentAdapter(context, items("news", "AD_BANNER"));
        PhotoFragmentAdapter photos = new PhotoFragmentAdapter(context, items("photo", "AD_BANNER"));
        VideoCategoryRecyclerViewAdapter videos = new VideoCategoryRecyclerViewAdapter(context, items("AD_BANNER"));

        assertEquals(0, loadsForTwoBinds(new HomeFragmentAdapter(sections("AD_BANNER"), context), list, 0));
        preferences().saveBoolean("admobs_status", true);
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 1), Arrays.asList(loadsForTwoBinds(home, list, 0),
                loadsForTwoBinds(home, list, 1), loadsForTwoBinds(categories, list, 0),
                loadsForTwoBinds(galleries, list, 0), loadsForTwoBinds(news, list, 1),
                loadsForTwoBinds(photos, list, 1), loadsForTwoBinds(videos, list, 0)));
        assertEquals(Arrays.asList(AD, AD, AD, AD, AD, AD, AD), RecordingAdView.loads);

        home.setHomeNewsList(sections("AD_BANNER"));
        categories.setNewsList(sections("AD_BANNER"));
        galleries.setNewsList(sections("AD_BANNER"));
        news.setNewsList(items("news", "AD_BANNER"));
        photos.setNewsList(items("photo", "AD_BANNER"));
        videos.setNewsDataList(items("AD_BANNER"));
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1), Arrays.asList(loadsForTwoBinds(home, list, 0),
                loadsForTwoBinds(categories, list, 0), loadsForTwoBinds(galleries, list, 0),
                loadsForTwoBinds(news, list, 1), loadsForTwoBinds(photos, list, 1), loadsForTwoBinds(videos, list, 0)));
    }
}
