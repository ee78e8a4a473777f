/*
 * Feeds a RecyclerView of home-page sections, turning each NewsTypeModel row into one of five
 * section layouts chosen by its view-type string. getItemViewType maps the string to a numeric
 * type, and onCreateViewHolder inflates the layout for that number. onBindViewHolder then sends
 * the row to a configure method that casts the holder and fills it from the row's NewsData list.
 * The inner holders share the adapter's context for image loading, inflation and article launches.
 * The banner path shares the loadedItems set, which setHomeNewsList resets when a new list
 * replaces the old one.
 */
package com.calnetra.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.R;
import com.calnetra.live.model.NewsData;
import com.calnetra.live.model.NewsTypeModel;
import com.calnetra.live.utils.ImageLoaderUtils;
import com.calnetra.live.utils.NewsViewType;
import com.calnetra.live.utils.ShareUtility;
import com.calnetra.live.utils.Utils;
import com.calnetra.live.viewholder.BannerAdViewHolder;
import com.calnetra.live.viewholder.UnknownViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and every lookup by position read it, so it must
     * be non-null before the list lays out.
     */
    private List<NewsTypeModel> mHomeNewsList;
    /**
     * Context used by the inner holders for image loading, inflating sub-rows and launching
     * articles, and by the banner holder to load ads.
     */
    private Context mContext;

    /**
     * Keys are built as ad id plus position, so id "ad" at position 4 gives "ad4". A key here
     * means an ad was loaded for that row since the last setHomeNewsList.
     */
    private Set<String> loadedItems = new HashSet<>();

    public HomeFragmentAdapter(List<NewsTypeModel> homeNewsList, Context context) {
        this.mHomeNewsList = homeNewsList;
        this.mContext = context;
    }

    /**
     * Swaps the list and forgets loaded ads, so banner rows load again on their next bind. It does
     * not notify the RecyclerView, so a refresh needs a separate notify call.
     */
    public void setHomeNewsList(List<NewsTypeModel> homeNewsList) {
        this.mHomeNewsList = homeNewsList;
        loadedItems.clear();
    }

    /**
     * Compares the row's type string with each known type in turn, ignoring case, so "video" and
     * "VIDEO" both give the VIDEO value. The empty check before each comparison keeps a null type
     * from being dereferenced.
     */
    @Override
    public int getItemViewType(int position) {
        NewsTypeModel newsTypeModel = mHomeNewsList.get(position);
        if (!TextUtils.isEmpty(newsTypeModel.getViewType()) && newsTypeModel.getViewType().equalsIgnoreCase(NewsViewType.TOP_STORIES.getNewsType())) {
            return NewsViewType.TOP_STORIES.getValue();
        } else if (!TextUtils.isEmpty(newsTypeModel.getViewType()) && newsTypeModel.getViewType().equalsIgnoreCase(NewsViewType.NEWS.getNewsType())) {
            return NewsViewType.NEWS.getValue();
        } else if (!TextUtils.isEmpty(newsTypeModel.getViewType()) && newsTypeModel.getViewType().equalsIgnoreCase(NewsViewType.BREAKING_NEWS.getNewsType())) {
            return NewsViewType.BREAKING_NEWS.getValue();
        } else if (!TextUtils.isEmpty(newsTypeModel.getViewType()) && newsTypeModel.getViewType().equalsIgnoreCase(NewsViewType.VIDEO.getNewsType())) {
            return NewsViewType.VIDEO.getValue();
        } else if (!TextUtils.isEmpty(newsTypeModel.getViewType()) && newsTypeModel.getViewType().equalsIgnoreCase(NewsViewType.AD_BANNER.getNewsType())) {
            return NewsViewType.AD_BANNER.getValue();
        }
        // Reached for an empty, null or unmatched type; onCreateViewHolder sends any value outside
        // the five known ones to UnknownViewHolder.
        return -1;

    }

    /**
     * Builds the holder for the number from getItemViewType. Layouts are inflated with
     * attachToRoot false because the RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());


        if (viewType == NewsViewType.NEWS.getValue()) {
            View view = inflater.inflate(R.layout.child_type_news_category, parent, false);
            viewHolder = new NewsCategoryViewHolder(view);
        } else if (viewType == NewsViewType.TOP_STORIES.getValue()) {
            View view = inflater.inflate(R.layout.child_type_top_stories, parent, false);
            viewHolder = new TopStoriesViewHolder(view);
        } else if (viewType == NewsViewType.BREAKING_NEWS.getValue()) {
            View view = inflater.inflate(R.layout.child_type_breaking_news, parent, false);
            viewHolder = new BreakingNewsViewHolder(view);
        } else if (viewType == NewsViewType.VIDEO.getValue()) {
            View view = inflater.inflate(R.layout.child_type_video_category, parent, false);
            viewHolder = new VideoViewHolder(view);
        } else if (viewType == NewsViewType.AD_BANNER.getValue()) {
            View view = inflater.inflate(R.layout.layout_banner_ad, parent, false);
            viewHolder = new BannerAdViewHolder(view);
        } else {
            View v = inflater.inflate(R.layout.unknown_view_type, parent, false);
            viewHolder = new UnknownViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reading the type from the holder rather than recomputing it keeps each configure
        // method's cast in line with the holder actually created.
        int viewType = holder.getItemViewType();
        NewsTypeModel newsTypeModel = mHomeNewsList.get(position);

        // An UnknownViewHolder matches no branch and stays as inflated.
        if (viewType == NewsViewType.NEWS.getValue()) {
            configureNewsCategoryViewHolder(holder, newsTypeModel, position);
        } else if (viewType == NewsViewType.BREAKING_NEWS.getValue()) {
            configureBreakingNews(holder, newsTypeModel, position);
        } else if (viewType == NewsViewType.VIDEO.getValue()) {
            configureVideo(holder, newsTypeModel, position);
        } else if (viewType == NewsViewType.TOP_STORIES.getValue()) {
            configureTopStories(holder, newsTypeModel, position);
        } else if (viewType == NewsViewType.AD_BANNER.getValue()) {
            configureBannerAd(holder, newsTypeModel, position);
        }

    }

    /**
     * The ad loads once for each ad id and position into the holder bound there. Binding that
     * holder to the row again skips loadAd until setHomeNewsList clears the keys; another holder,
     * as the list may bind after scrolling back, loads the ad anew.
     */
    private void configureBannerAd(RecyclerView.ViewHolder holder, NewsTypeModel newsTypeModel, int position) {

        // Only AD_BANNER rows reach here, and onCreateViewHolder builds a BannerAdViewHolder for
        // exactly that type, so the cast holds.
        BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
        List<NewsData> newsDataList = newsTypeModel.getNewsData();

        // The ad needs a non-empty id on the first NewsData; later entries are ignored. Loading is
        // skipped only when the key is already recorded and this holder's tag carries the same
        // key.
        if (newsDataList != null && newsDataList.size() > 0 && newsDataList.get(0) != null && !TextUtils.isEmpty(newsDataList.get(0).getAdsId())
                && !(loadedItems.contains(newsDataList.get(0).getAdsId()+position)
                    && (newsDataList.get(0).getAdsId()+position).equals(holder.itemView.getTag()))) {
            bannerAdViewHolder.loadAd(mContext,newsDataList.get(0).getAdsId());
            loadedItems.add(newsDataList.get(0).getAdsId()+position);
            // The tag marks which row this holder's ad belongs to, so a recycled holder now
            // showing a different row fails the tag test and reloads.
            holder.itemView.setTag(newsDataList.get(0).getAdsId()+position);
        }


    }

    private void configureVideo(RecyclerView.ViewHolder holder, NewsTypeModel newsTypeModel, int position) {

        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

        // A null row or null story list leaves the holder showing whatever it held before.
        if (newsTypeModel != null && newsTypeModel.getNewsData() != null) {
            List<NewsData> newsDataList = newsTypeModel.getNewsData();
            if (!TextUtils.isEmpty(newsTypeModel.getSectionName())) {
                videoViewHolder.sectionName.setText(newsTypeModel.getSectionName());
            }
            if (newsDataList != null && newsDataList.size() > 0) {
                // A fresh VideoCategoryRecyclerViewAdapter is made on every bind and replaces the
                // nested list's previous adapter.
                videoViewHolder.setAdapter(newsDataList);
            }
        }

    }

    private void configureTopStories(RecyclerView.ViewHolder holder, NewsTypeModel newsTypeModel, int position) {

        TopStoriesViewHolder topStoriesViewHolder = (TopStoriesViewHolder) holder;

        if (newsTypeModel != null && newsTypeModel.getNewsData() != null) {

            List<NewsData> newsDataList = newsTypeModel.getNewsData();


            if (newsDataList != null && newsDataList.size() > 0) {
                // This section has no title view; the whole list goes to addSubHeadlines, which
                // splits it into the header story and sub-rows.
                topStoriesViewHolder.addSubHeadlines(newsDataList, newsTypeModel.getSectionName());
            }
        }

    }

    private void configureBreakingNews(RecyclerView.ViewHolder holder, NewsTypeModel newsTypeModel, int position) {

        BreakingNewsViewHolder breakingNewsViewHolder = (BreakingNewsViewHolder) holder;
        if (newsTypeModel != null && newsTypeModel.getNewsData() != null) {
            List<NewsData> newsDataList = newsTypeModel.getNewsData();
            if (!TextUtils.isEmpty(newsTypeModel.getSectionName())) {
                breakingNewsViewHolder.breakingNewsSectionTitle.setText(newsTypeModel.getSectionName());
            }
            if (newsDataList != null && newsDataList.size() > 0) {
                // Only the first story's title is shown as the breaking headline.
                breakingNewsViewHolder.breakingNews.setText(newsDataList.get(0).getTitle());
            }
            // The listener captures this row's list, so a tap opens the first story's article. The
            // size check covers an empty list, where no headline was set either.
            breakingNewsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsDataList.size() > 0) {
                        Utils.launchArticleDetailActivity(mContext, newsDataList.get(0).getNewsId(), false);
                    }
                }
            });

        }

    }


    /**
     * Sets the category title only when non-empty, then lets addSubHeadlines render the stories.
     */
    private void configureNewsCategoryViewHolder(RecyclerView.ViewHolder viewHolder, NewsTypeModel newsTypeModel, int position) {
        NewsCategoryViewHolder newsCategoryViewHolder = (NewsCategoryViewHolder) viewHolder;

        if (newsTypeModel != null && newsTypeModel.getNewsData() != null) {

            List<NewsData> newsDataList = newsTypeModel.getNewsData();

            if (!TextUtils.isEmpty(newsTypeModel.getSectionName())) {
                newsCategoryViewHolder.categoryTitle.setText(newsTypeModel.getSectionName());
            }

            if (newsDataList != null && newsDataList.size() > 0) {
                newsCategoryViewHolder.addSubHeadlines(newsDataList, newsTypeModel.getSectionName());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the held list, so changes to that list show only after the
        // adapter is notified.
        return mHomeNewsList.size();
    }

    /**
     * Holder for a category section: one large header story with image and title, followed by a
     * vertical stack of smaller rows in newsSubHeadlineLayout.
     */
    public class NewsCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView firstNewsTitle;
        TextView categoryTitle;
        ImageView ivTopImage;
        LinearLayout newsSubHeadlineLayout;


        NewsCategoryViewHolder(View itemView) {
            super(itemView);
            ivTopImage = itemView.findViewById(R.id.ivTopImage);
            categoryTitle = itemView.findViewById(R.id.categoryTitle);
            firstNewsTitle = itemView.findViewById(R.id.firstNewsTitle);
            newsSubHeadlineLayout = itemView.findViewById(R.id.news_sub_headlines);

        }

        /**
         * Clearing first matters because holders are recycled; without it, each rebind would
         * append another copy of the sub-rows. Index 0 fills the header views and every later
         * entry inflates one row, so five stories give one header plus four rows.
         */
        public void addSubHeadlines(List<NewsData> newsDataList, String newsSectionName) {
            newsSubHeadlineLayout.removeAllViews();
            for (int i = 0; i < newsDataList.size(); i++) {
                NewsData newsData = newsDataList.get(i);

                if (i == 0) {
                    if (!TextUtils.isEmpty(newsData.getImageUrl())) {
                        ImageLoaderUtils.getInstance().showImage(mContext, newsData.getImageUrl(), ivTopImage);
                    }


                    if (!TextUtils.isEmpty(newsData.getTitle())) {
                        firstNewsTitle.setText((newsData.getTitle().trim()));
                    }

                    //launch article activity
                    ivTopImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.launchArticleDetailActivity(mContext, newsData.getNewsId(), false);
                        }
                    });

                } else {
                    // Inflated without a parent, so the row joins the layout only at the addView
                    // call below.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.news_category_sub_child, null);
                    ImageView subNewImage = view.findViewById(R.id.categoryItemImage);
                    ImageView ivShare = view.findViewById(R.id.iv_share);
                    TextView tvSubTitle = view.findViewById(R.id.categoryItemTitle);
                    TextView tv_time = view.findViewById(R.id.tv_time);


                    if (!TextUtils.isEmpty(newsData.getImageUrl())) {
                        ImageLoaderUtils.getInstance().showImage(mContext, newsData.getImageUrl(), subNewImage);
                    }

                    if (!TextUtils.isEmpty(newsData.getTitle())) {
                        tvSubTitle.setText((newsData.getTitle().trim()));
                    }
                    if (!TextUtils.isEmpty(newsData.getUpdatedTime())) {
                        tv_time.setText((newsData.getUpdatedTime().trim()));
                    }
                    // Tapping anywhere on the row opens its article, while the share icon has its
                    // own listener. newsData is a fresh local on each pass, so each row keeps its
                    // own story.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.launchArticleDetailActivity(mContext, newsData.getNewsId(), false);
                        }
                    });
                    ivShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Sharing is skipped when the story has no sharing URL.
                            if (!TextUtils.isEmpty(newsData.getSocialSharingUrl())) {
                                ShareUtility.getInstance().shareNews(
                                        mContext, newsData.getSocialSharingUrl());
                            }
                        }
                    });
                    newsSubHeadlineLayout.addView(view);
                }
            }
        }
    }

    /**
     * Renders a header plus rows the same way as NewsCategoryViewHolder, but has no category title
     * view.
     */
    public class TopStoriesViewHolder extends RecyclerView.ViewHolder {
        TextView firstNewsTitle;
        ImageView ivTopImage;
        LinearLayout newsSubHeadlineLayout;


        TopStoriesViewHolder(View itemView) {
            super(itemView);
            ivTopImage = itemView.findViewById(R.id.ivTopImage);
            firstNewsTitle = itemView.findViewById(R.id.firstNewsTitle);
            newsSubHeadlineLayout = itemView.findViewById(R.id.news_sub_headlines);

        }

        /**
         * Clears and rebuilds the rows on every bind. Index 0 becomes the header story and later
         * entries are inflated as news_category_sub_child rows.
         */
        public void addSubHeadlines(List<NewsData> newsDataList, String newsSectionName) {
            newsSubHeadlineLayout.removeAllViews();
            for (int i = 0; i < newsDataList.size(); i++) {
                NewsData newsData = newsDataList.get(i);

                if (i == 0) {
                    if (!TextUtils.isEmpty(newsData.getImageUrl())) {
                        ImageLoaderUtils.getInstance().showImage(mContext, newsData.getImageUrl(), ivTopImage);
                    }


                    if (!TextUtils.isEmpty(newsData.getTitle())) {
                        firstNewsTitle.setText((newsData.getTitle().trim()));
                    }

                    //launch article activity
                    ivTopImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.launchArticleDetailActivity(mContext, newsData.getNewsId(), false);
                        }
                    });

                } else {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.news_category_sub_child, null);

                    ImageView subNewImage = view.findViewById(R.id.categoryItemImage);
                    ImageView ivShare = view.findViewById(R.id.iv_share);
                    TextView tvSubTitle = view.findViewById(R.id.categoryItemTitle);
                    TextView tv_time = view.findViewById(R.id.tv_time);

                    if (!TextUtils.isEmpty(newsData.getImageUrl())) {
                        ImageLoaderUtils.getInstance().showImage(mContext, newsData.getImageUrl(), subNewImage);
                    }

                    if (!TextUtils.isEmpty(newsData.getTitle())) {
                        tvSubTitle.setText((newsData.getTitle().trim()));
                    }
                    if (!TextUtils.isEmpty(newsData.getUpdatedTime())) {
                        tv_time.setText((newsData.getUpdatedTime().trim()));
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.launchArticleDetailActivity(mContext, newsData.getNewsId(), false);
                        }
                    });
                    ivShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!TextUtils.isEmpty(newsData.getSocialSharingUrl())) {
                                ShareUtility.getInstance().shareNews(
                                        mContext, newsData.getSocialSharingUrl());
                            }
                        }
                    });
                    newsSubHeadlineLayout.addView(view);
                }

            }
        }

    }

    /**
     * Breaking-news holder whose two views come from the item layout's categoryTitle and
     * newsHeading ids.
     */
    public class BreakingNewsViewHolder extends RecyclerView.ViewHolder {
        TextView breakingNewsSectionTitle;
        TextView breakingNews;

        BreakingNewsViewHolder(View itemView) {
            super(itemView);
            breakingNewsSectionTitle = itemView.findViewById(R.id.categoryTitle);
            breakingNews = itemView.findViewById(R.id.newsHeading);
        }
    }

    /**
     * Video section holder whose nested RecyclerView lists the section's videos vertically.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName;
        RecyclerView recyclerView;
        VideoCategoryRecyclerViewAdapter videoCategoryRecyclerViewAdapter;

        VideoViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.video_recyclerview);
            sectionName = itemView.findViewById(R.id.categoryTitle);
            // The layout manager is set once per holder at creation; only the adapter changes
            // between binds.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
        }

        public void setAdapter(List<NewsData> newsDataList) {
            videoCategoryRecyclerViewAdapter = new VideoCategoryRecyclerViewAdapter(mContext, newsDataList);
            recyclerView.setAdapter(videoCategoryRecyclerViewAdapter);
        }
    }
}
