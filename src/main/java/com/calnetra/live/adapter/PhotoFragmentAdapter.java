/*
 * Shows a photo category as a vertical list: the first row is a large header, rows marked as
 * banner ads load an ad, and the other rows show a thumbnail, title and time. getItemViewType
 * picks each position's type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder sends each holder to the configure method for its type. The loadedItems set and
 * each ad row's view tag together keep an ad from loading twice into the same holder for the same
 * ad id and position. Tapping the header or a photo row opens PhotoZoomActivity with that row's
 * media and sharing URL.
 */
package com.calnetra.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.R;
import com.calnetra.live.activity.PhotoZoomActivity;
import com.calnetra.live.model.NewsData;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.ImageLoaderUtils;
import com.calnetra.live.utils.NewsViewType;
import com.calnetra.live.utils.ShareUtility;
import com.calnetra.live.viewholder.BannerAdViewHolder;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsData> mNewsList;
    /**
     * Keys join the ad id and the row position as text, e.g. ad id "a" at position 4 gives "a4";
     * configureBannerAd adds to it and setNewsList empties it.
     */
    private Set<String> loadedItems = new HashSet<>();

    public PhotoFragmentAdapter(Context mContext, List<NewsData> mNewsList) {

        this.mContext = mContext;
        this.mNewsList = mNewsList;
    }

    /**
     * Swaps the backing list and forgets loaded ads, so every ad row loads again on its next bind;
     * no change notification is sent from here.
     */
    public void setNewsList(List<NewsData> mNewsList) {
        this.mNewsList = mNewsList;
        loadedItems.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // The ad layout is inflated via the parent's context, while the header and item layouts
        // use the adapter's stored context.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = null;
        // 0 = header, 2 = banner ad, 1 = regular item
        if (viewType == AppConstants.TYPE_HEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.common_news_parent, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }
        else if (viewType == AppConstants.TYPE_AD) {
            view = inflater.inflate(R.layout.layout_banner_ad, parent, false);
            viewHolder = new BannerAdViewHolder(view);
        }
        else if (viewType == AppConstants.TYPE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.common_news_child, parent, false);
            viewHolder = new CommonViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mNewsList.size();
    }

    @Override
    public int getItemViewType(int position) {

        NewsData newsData = mNewsList.get(position);
        // Position 0 is the header whatever its own view type, so an ad placed first shows as a
        // header; e.g. [ad, photo, ad] gives HEADER, ITEM, AD.
        if (isPositionHeader(position)) {
            return AppConstants.TYPE_HEADER;
        }
        else {
            // Matching ignores case; a null or empty view type counts as a regular item.
            if (!TextUtils.isEmpty(newsData.getViewType()) && newsData.getViewType().equalsIgnoreCase(NewsViewType.AD_BANNER.getNewsType())) {
                return AppConstants.TYPE_AD;
            }
        }
        return AppConstants.TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position checks pair with getItemViewType: a header holder is filled only at 0 and
        // ad or item holders only after it, and any other mix binds nothing.
        int viewType = holder.getItemViewType();
        NewsData newsData = mNewsList.get(position);

        if (viewType == AppConstants.TYPE_HEADER && position == 0) {
            configureHeaderItem(holder, newsData);
        }
        else if (viewType == AppConstants.TYPE_AD && position > 0) {
            configureBannerAd(holder, newsData, position);
        }
        else if (viewType == AppConstants.TYPE_ITEM && position > 0){
            configureItemList(holder, newsData);
        }
    }

    private void configureBannerAd(RecyclerView.ViewHolder holder, NewsData newsData, int position) {

        BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
        // Nothing loads when the ads id is empty, and a key already loaded into this holder skips
        // the load.
        if (!TextUtils.isEmpty(newsData.getAdsId()) && !(loadedItems.contains(newsData.getAdsId()+position)
                && (newsData.getAdsId()+position).equals(holder.itemView.getTag()))) {
            bannerAdViewHolder.loadAd(mContext, newsData.getAdsId());
            loadedItems.add(newsData.getAdsId()+position);
            // The tag ties the load to this view: if a different holder later binds position 4,
            // its tag is not "a4", so it loads the ad even though the set has the key.
            holder.itemView.setTag(newsData.getAdsId()+position);
        }
    }

    private void configureHeaderItem(RecyclerView.ViewHolder holder, final NewsData newsData) {

        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

        if (!TextUtils.isEmpty(newsData.getImageUrl())) {
            // Images and titles are set only when non-empty, and titles are trimmed first.
            ImageLoaderUtils.getInstance().showImage(mContext, newsData.getImageUrl(), headerViewHolder.ivTopImage);
        }

        if (!TextUtils.isEmpty(newsData.getTitle())) {
            headerViewHolder.firstNewsTitle.setText(newsData.getTitle().trim());
        }

        headerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPhotoZoomActivity(newsData);
            }
        });

    }

    private void configureItemList(RecyclerView.ViewHolder holder, final NewsData newsData) {

        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;

        if (newsData != null) {

            if (!TextUtils.isEmpty(newsData.getImageUrl())) {
                ImageLoaderUtils.getInstance().showImage(mContext, newsData.getImageUrl(), commonViewHolder.subNewImage);
            }

            if (!TextUtils.isEmpty(newsData.getTitle())) {
                commonViewHolder.tvSubTitle.setText(newsData.getTitle().trim());
            }

            if (!TextUtils.isEmpty(newsData.getUpdatedTime())) {
                commonViewHolder.tvDateTime.setText(newsData.getUpdatedTime().trim());
            }

            // Listeners are set on every bind, replacing those of the item this holder showed
            // before, so taps act on the item now bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchPhotoZoomActivity(newsData);
                }
            });

            commonViewHolder.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a sharing URL the tap does nothing.
                    if (!TextUtils.isEmpty(newsData.getSocialSharingUrl())) {
                        ShareUtility.getInstance().shareNews(mContext, newsData.getSocialSharingUrl());
                    }
                }
            });
        }

    }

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
     * View ids differ from field names: subNewImage is categoryItemImage, tvSubTitle is
     * categoryItemTitle, and tvDateTime is tv_time.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {

        ImageView subNewImage, iv_share;
        TextView tvSubTitle, tvDateTime;

        public CommonViewHolder(View itemView) {
            super(itemView);

            subNewImage = itemView.findViewById(R.id.categoryItemImage);
            iv_share = itemView.findViewById(R.id.iv_share);
            tvSubTitle = itemView.findViewById(R.id.categoryItemTitle);
            tvDateTime = itemView.findViewById(R.id.tv_time);
        }
    }

    private void launchPhotoZoomActivity(NewsData newsData) {
        Intent intent = new Intent(mContext, PhotoZoomActivity.class);
        // Both extras go in as Serializable: the item's media under KEY_IMAGE_URL and its sharing
        // URL under KEY_SOCIAL_SHARING_URL.
        intent.putExtra(AppConstants.KEY_IMAGE_URL, (Serializable) newsData.getMedia());
        intent.putExtra(AppConstants.KEY_SOCIAL_SHARING_URL, (Serializable) newsData.getSocialSharingUrl());
        mContext.startActivity(intent);
    }
}
