/*
 * Builds a category screen from a list of sections. A section marked as news becomes a row that
 * holds its own vertical RecyclerView of that section's articles, a section marked as a banner ad
 * becomes an ad row, and any other section becomes a placeholder row. getItemViewType maps the
 * section's view type string to an integer, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder gives news rows their articles and ad rows their ads id. Ad rows use the same
 * ads-id-plus-position key set as the inner adapter, so a banner that is already bound is not
 * requested again.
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
import com.calnetra.live.utils.NewsViewType;
import com.calnetra.live.viewholder.BannerAdViewHolder;
import com.calnetra.live.viewholder.UnknownViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CategoryParentFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsTypeModel> mHomeNewsList;
    /**
     * Each key is the section's first ads id joined with its row position, and setNewsList empties
     * the set.
     */
    private Set<String> loadedItems = new HashSet<>();

    public CategoryParentFragmentAdapter(Context context, List<NewsTypeModel> newsList) {
        this.mContext = context;
        this.mHomeNewsList = newsList;
    }

    /**
     * Replaces the sections and forgets all loaded ad keys, so each banner loads again on its next
     * bind; it does not itself notify the RecyclerView.
     */
    public void setNewsList(List<NewsTypeModel> newsList) {
        this.mHomeNewsList = newsList;
        loadedItems.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == NewsViewType.NEWS.getValue()) {
            View itemView = inflater.inflate(R.layout.child_type_category_fragment_news_category, parent, false);
            return new NewsCategoryViewHolder(itemView);
        } else if (viewType == NewsViewType.AD_BANNER.getValue()) {
            View itemView = inflater.inflate(R.layout.layout_banner_ad, parent, false);
            return new BannerAdViewHolder(itemView);
        }

        // Any type other than news or banner ad, including -1, gets a placeholder layout.
        View itemView = inflater.inflate(R.layout.unknown_view_type, parent, false);
        return new UnknownViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mHomeNewsList.size();
    }

    @Override
    public int getItemViewType(int position) {

        NewsTypeModel newsTypeModel = mHomeNewsList.get(position);

        // Both checks ignore case, and a null or empty view type leads to -1.
        if (!TextUtils.isEmpty(newsTypeModel.getViewType()) && newsTypeModel.getViewType().equalsIgnoreCase(NewsViewType.NEWS.getNewsType())) {
            return NewsViewType.NEWS.getValue();
        }

        if (!TextUtils.isEmpty(newsTypeModel.getViewType()) && newsTypeModel.getViewType().equalsIgnoreCase(NewsViewType.AD_BANNER.getNewsType())) {
            return NewsViewType.AD_BANNER.getValue();
        }
        return -1;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();

        NewsTypeModel newsTypeModel = mHomeNewsList.get(position);

        // Placeholder rows match neither branch and are left unbound.
        if (viewType == NewsViewType.NEWS.getValue()) {
            configureNewsCategoryViewHolder(holder, newsTypeModel, position);
        } else if (viewType == NewsViewType.AD_BANNER.getValue()) {
            configureBannerAd(holder, newsTypeModel, position);
        }
    }

    private void configureNewsCategoryViewHolder(RecyclerView.ViewHolder viewHolder, NewsTypeModel newsTypeModel, int position) {
        NewsCategoryViewHolder newsCategoryViewHolder = (NewsCategoryViewHolder) viewHolder;
        // A section without news shows no rows, not those of the section bound here before.
        newsCategoryViewHolder.recyclerView.setAdapter(null);
        if (null != newsTypeModel && newsTypeModel.getNewsData() != null) {
            List<NewsData> newsDataList = newsTypeModel.getNewsData();
            if (newsDataList != null && newsDataList.size() > 0) {

                // Each bind builds a fresh inner adapter over the section's list, so its ad keys
                // start empty and the section's first article becomes that list's header row.
                newsCategoryViewHolder.setAdapter(newsDataList);

            }
        }
    }

    /**
     * The ads id comes from the section's first news entry. With id "X" at position 2 the key is
     * "X2", and the load is skipped only when that key is recorded and is already the holder's
     * tag.
     */
    private void configureBannerAd(RecyclerView.ViewHolder holder, NewsTypeModel newsTypeModel, int position) {
        BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
        List<NewsData> newsDataList = newsTypeModel.getNewsData();
        if (newsDataList != null && newsDataList.size() > 0 && newsDataList.get(0) != null && !TextUtils.isEmpty(newsDataList.get(0).getAdsId()) && !(loadedItems.contains(newsDataList.get(0).getAdsId() + position)
                && (newsDataList.get(0).getAdsId() + position).equals(holder.itemView.getTag()))) {
            bannerAdViewHolder.loadAd(mContext, newsDataList.get(0).getAdsId());
            loadedItems.add(newsDataList.get(0).getAdsId() + position);
            holder.itemView.setTag(newsDataList.get(0).getAdsId() + position);
        }
    }


    /**
     * Owns the nested RecyclerView, which gets a vertical LinearLayoutManager once for each
     * holder, while the inner adapter is replaced on each bind.
     */
    public class NewsCategoryViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        CategoryFragmentAdapter categoryFragmentAdapter;

        NewsCategoryViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.newsRecyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        public void setAdapter(List<NewsData> newsDataList) {
            categoryFragmentAdapter = new CategoryFragmentAdapter(mContext, newsDataList);
            recyclerView.setAdapter(categoryFragmentAdapter);
        }
    }

}
