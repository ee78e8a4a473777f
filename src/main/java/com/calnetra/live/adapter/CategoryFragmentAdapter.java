/*
 * Feeds a vertical list of news entries to a RecyclerView: the first entry becomes a large header
 * row, entries whose view type matches the banner-ad type become ad rows, and the rest become
 * compact article rows. getItemViewType picks the row kind from the position and the data,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends each row to the
 * configure method for its kind. Tapping a header or article row opens the article detail screen
 * by news id, and the share icon shares the article's social URL. A set of ad keys is kept across
 * binds and cleared when the list is replaced, so a banner that is already bound is not loaded
 * again.
 */
package com.calnetra.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.R;
import com.calnetra.live.model.NewsData;
import com.calnetra.live.model.NewsTypeModel;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.ImageLoaderUtils;
import com.calnetra.live.utils.NewsViewType;
import com.calnetra.live.utils.ShareUtility;
import com.calnetra.live.utils.Utils;
import com.calnetra.live.viewholder.BannerAdViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CategoryFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsData> mNewsList;
    /**
     * Each key is the ads id followed by the row position, so ads id "X" at position 4 gives "X4";
     * a key in this set marks a banner that has already been asked to load.
     */
    private Set<String> loadedItems = new HashSet<>();

    public CategoryFragmentAdapter(Context context, List<NewsData> newsList) {
        this.mContext = context;
        this.mNewsList = newsList;
    }

    /**
     * Swaps the backing list and forgets every ad key, so each banner loads again on its next
     * bind; it does not itself notify the RecyclerView of the change.
     */
    public void setNewsList(List<NewsData> newsList) {
        this.mNewsList = newsList;
        loadedItems.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Header and article rows inflate with the adapter's context, while ad rows inflate with
        // the parent's context.
        if (viewType == AppConstants.TYPE_HEADER) {
            View v = LayoutInflater.from(mContext)
                    .inflate(R.layout.common_news_parent, parent, false);
            return new HeaderViewHolder(v);
        }

        if (viewType == AppConstants.TYPE_AD) {
            View itemView = inflater.inflate(R.layout.layout_banner_ad, parent, false);
            return new BannerAdViewHolder(itemView);
        }

        if (viewType == AppConstants.TYPE_ITEM) {
            View v = LayoutInflater.from(mContext)
                    .inflate(R.layout.common_news_child, parent, false);
            return new CommonViewHolder(v);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // The header counts as a list entry, so an empty list shows nothing and a one-entry list
        // shows only the header.
        return mNewsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        NewsData newsData = mNewsList.get(position);

        // Position 0 is checked first, so the first entry is always a header, even when its view
        // type marks it as a banner ad.
        if (isPositionHeader(position))
            return AppConstants.TYPE_HEADER;

        // The match ignores case, and a null or empty view type falls through to an article row.
        if (!TextUtils.isEmpty(newsData.getViewType()) && newsData.getViewType().equalsIgnoreCase(NewsViewType.AD_BANNER.getNewsType())) {
            return AppConstants.TYPE_AD;
        }

        return AppConstants.TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's type and the position must agree: position 0 is bound only as a header and
        // later positions only as an ad or article row, so any other pairing leaves the holder
        // unbound.
        int viewType = holder.getItemViewType();
        NewsData newsData = mNewsList.get(position);
        if (viewType == AppConstants.TYPE_HEADER && position == 0) {
            configureHeaderItem(holder, newsData);
        } else if (viewType == AppConstants.TYPE_AD && position > 0) {
            configureBannerAd(holder, newsData, position);
        } else if (viewType == AppConstants.TYPE_ITEM && position > 0) {
            configureItemList(holder, newsData);
        }
    }

    /**
     * Loads the banner unless its key is both recorded and already the holder's tag. With ads id
     * "X" at position 4, the first bind loads and stores "X4", and a rebind of the same holder
     * skips the load. A recycled holder tagged "X2" loads again because its tag differs. Rows with
     * an empty ads id are left as they are.
     */
    private void configureBannerAd(RecyclerView.ViewHolder holder, NewsData newsData, int position) {
        BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
        if (!TextUtils.isEmpty(newsData.getAdsId()) && !(loadedItems.contains(newsData.getAdsId() + position)
                && (newsData.getAdsId() + position).equals(holder.itemView.getTag()))) {
            bannerAdViewHolder.loadAd(mContext, newsData.getAdsId());
            loadedItems.add(newsData.getAdsId() + position);
            holder.itemView.setTag(newsData.getAdsId() + position);
        }
    }

    /**
     * Works like the overload above, but reads the ads id from the first news entry of a section
     * model; the list must be non-null and non-empty, and its first entry non-null.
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

    private void configureHeaderItem(RecyclerView.ViewHolder holder, final NewsData newsData) {
        HeaderViewHolder vh = ((HeaderViewHolder) holder);

        // The image is loaded only when a URL is present, and the click listener is set on every
        // bind so it captures the entry now shown.
        if (!TextUtils.isEmpty(newsData.getImageUrl())) {
            ImageLoaderUtils.getInstance().showImage(mContext, newsData.getImageUrl(), vh.ivTopImage);
        }
        if (!TextUtils.isEmpty(newsData.getTitle())) {
            vh.firstNewsTitle.setText(newsData.getTitle().trim());
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.launchArticleDetailActivity(mContext, newsData.getNewsId(), false);
            }
        });
    }

    /**
     * Every field is written on each bind, with empty text or no drawable when the data lacks it,
     * so a recycled row never keeps the previous article's image, title or time.
     */
    private void configureItemList(RecyclerView.ViewHolder holder, NewsData newsData) {
        CommonViewHolder vh = (CommonViewHolder) holder;
        if (newsData != null) {
            if (!TextUtils.isEmpty(newsData.getImageUrl())) {
                ImageLoaderUtils.getInstance().showImage(mContext, newsData.getImageUrl(), vh.subNewImage);
            } else {
                vh.subNewImage.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(newsData.getTitle())) {
                vh.tvSubTitle.setText(newsData.getTitle().trim());
            } else {
                vh.tvSubTitle.setText("");
            }
            if (!TextUtils.isEmpty(newsData.getUpdatedTime())) {
                vh.tvDateTime.setText(newsData.getUpdatedTime().trim());
            } else {
                vh.tvDateTime.setText("");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.launchArticleDetailActivity(mContext, newsData.getNewsId(), false);
                }
            });
            vh.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is shared when the article has no social sharing URL.
                    if (!TextUtils.isEmpty(newsData.getSocialSharingUrl())) {
                        ShareUtility.getInstance().shareNews(mContext, newsData.getSocialSharingUrl());
                    }
                }
            });
        }
    }

    /**
     * Holds the header's top image and title views, looked up once when the holder is created.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView ivTopImage;
        TextView firstNewsTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ivTopImage = itemView.findViewById(R.id.ivTopImage);
            firstNewsTitle = itemView.findViewById(R.id.firstNewsTitle);
        }
    }

    /**
     * Holds the article row's image, share icon, title and time views, found once for each
     * inflated row.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {
        ImageView subNewImage, iv_share;
        TextView tvSubTitle,tvDateTime;

        public CommonViewHolder(View itemView) {
            super(itemView);
            subNewImage = itemView.findViewById(R.id.categoryItemImage);
            iv_share = itemView.findViewById(R.id.iv_share);
            tvSubTitle = itemView.findViewById(R.id.categoryItemTitle);
            tvDateTime = itemView.findViewById(R.id.tv_time);

        }
    }


}
