/*
 * Shows the photo screen as a vertical list of rows, each either a banner ad or a category holding
 * its own nested list of photos. getItemViewType marks a row as an ad when its view type matches
 * AD_BANNER ignoring case. onCreateViewHolder builds a BannerAdViewHolder or a
 * NewsCategoryViewHolder for it, and onBindViewHolder either loads the ad or hands the category's
 * NewsData list to a new PhotoFragmentAdapter. As in that adapter, loadedItems and each ad view's
 * tag keep an ad from loading twice into one holder for one id and position.
 */
package com.calnetra.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.R;
import com.calnetra.live.model.NewsData;
import com.calnetra.live.model.NewsTypeModel;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.NewsViewType;
import com.calnetra.live.viewholder.BannerAdViewHolder;
import com.calnetra.live.viewholder.UnknownViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoParentFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsTypeModel> mHomeNewsList;
    /**
     * Keys join the first item's ad id with the row position as text; setNewsList empties it so
     * every ad reloads after the list is swapped.
     */
    private Set<String> loadedItems = new HashSet<>();

    public PhotoParentFragmentAdapter(Context mContext, List<NewsTypeModel> mHomeNewsList) {

        this.mContext = mContext;
        this.mHomeNewsList = mHomeNewsList;
    }

    public void setNewsList(List<NewsTypeModel> mHomeNewsList) {
        this.mHomeNewsList = mHomeNewsList;
        loadedItems.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // getItemViewType gives NewsViewType's AD_BANNER value to ad rows.
        if (viewType == NewsViewType.AD_BANNER.getValue()) {
            View view = inflater.inflate(R.layout.layout_banner_ad, parent, false);
            viewHolder = new BannerAdViewHolder(view);
        }
        else if (viewType == AppConstants.TYPE_ITEM) {
            View view = inflater.inflate(R.layout.child_type_category_fragment_news_category, parent, false);
            viewHolder = new NewsCategoryViewHolder(view);
        }
        else {
            View view = inflater.inflate(R.layout.unknown_view_type, parent, false);
            viewHolder = new UnknownViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mHomeNewsList.size();
    }

    @Override
    public int getItemViewType(int position) {

        NewsTypeModel newsTypeModel = mHomeNewsList.get(position);
        if (!TextUtils.isEmpty(newsTypeModel.getViewType()) && newsTypeModel.getViewType().equalsIgnoreCase(NewsViewType.AD_BANNER.getNewsType())) {
            return NewsViewType.AD_BANNER.getValue();
        }
        else {
            return AppConstants.TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = holder.getItemViewType();
        NewsTypeModel newsTypeModel = mHomeNewsList.get(position);

        // Every row not typed as an ad is bound as a category.
        if (viewType == NewsViewType.AD_BANNER.getValue()) {
            configureBannerAd(holder, newsTypeModel, position);
        }
        else {
            configureNewsCategoryViewHolder(holder,newsTypeModel, position);
        }
    }

    private void configureNewsCategoryViewHolder(RecyclerView.ViewHolder viewHolder, NewsTypeModel newsTypeModel, int position) {
        NewsCategoryViewHolder newsCategoryViewHolder = (NewsCategoryViewHolder) viewHolder;
        // A category without photos shows no rows, not those of the category bound here before.
        newsCategoryViewHolder.recyclerView.setAdapter(null);
        // A category with a null or empty photo list keeps the cleared adapter.
        if (newsTypeModel != null && newsTypeModel.getNewsData() != null) {
            List<NewsData> newsDataList = newsTypeModel.getNewsData();
            if (newsDataList != null && newsDataList.size() > 0) {
                // A new PhotoFragmentAdapter is made on every bind, so its own ad record starts
                // empty and ads inside the nested list load again each time this row is bound.
                newsCategoryViewHolder.setAdapter(newsDataList);
            }
        }
    }

    private void configureBannerAd(RecyclerView.ViewHolder holder, NewsTypeModel newsTypeModel, int position) {

        BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
        List<NewsData> newsDataList = newsTypeModel.getNewsData();
        // The ad id comes from the row's first NewsData. The row is skipped when that item is
        // missing, when its id is empty, or when the id plus position was already loaded into
        // this holder.
        if (newsDataList != null && newsDataList.size() > 0 && newsDataList.get(0) != null && !TextUtils.isEmpty(newsDataList.get(0).getAdsId()) && !(loadedItems.contains(newsDataList.get(0).getAdsId() + position)
                && (newsDataList.get(0).getAdsId() + position).equals(holder.itemView.getTag()))) {
            // After loading, the key and the tag are both recorded, so the next bind of this
            // holder at this position skips the load.
            bannerAdViewHolder.loadAd(mContext, newsDataList.get(0).getAdsId());
            loadedItems.add(newsDataList.get(0).getAdsId() + position);
            holder.itemView.setTag(newsDataList.get(0).getAdsId() + position);
        }
    }

    public class NewsCategoryViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        /**
         * Holds the nested adapter from the last setAdapter call; setting the RecyclerView's
         * adapter to null in configureNewsCategoryViewHolder does not clear this field.
         */
        PhotoFragmentAdapter photoFragmentAdapter;

        NewsCategoryViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.newsRecyclerView);
            // The nested list gets its layout manager once, when the holder is built, with the
            // default vertical orientation; binds only change its adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
        }

        public void setAdapter(List<NewsData> newsDataList) {
            // The nested adapter treats the first NewsData in the list as its header row.
            this.photoFragmentAdapter = new PhotoFragmentAdapter(mContext, newsDataList);
            recyclerView.setAdapter(photoFragmentAdapter);
        }
    }
}
