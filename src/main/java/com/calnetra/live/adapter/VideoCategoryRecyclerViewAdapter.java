/*
 * Shows a video category list in which each NewsData becomes either a banner ad row or a video
 * row, depending on its view type string. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder passes the row to configureBannerAd or
 * configureItemList. Ad loading is tracked in loadedItems, one set of keys shared by all ad rows
 * and emptied when the list is replaced. This lets a rebind skip reloading an ad that its own
 * holder already shows.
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
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.ImageLoaderUtils;
import com.calnetra.live.utils.NewsViewType;
import com.calnetra.live.utils.ShareUtility;
import com.calnetra.live.utils.Utils;
import com.calnetra.live.viewholder.BannerAdViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoCategoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsData> newsDataList;
    /**
     * Each key is the ad id joined to the position as text; for example, ad id x at position 4
     * gives x4.
     */
    private Set<String> loadedItems = new HashSet<>();

    public VideoCategoryRecyclerViewAdapter(Context context, List<NewsData> newsDataList){
        this.mContext = context;
        this.newsDataList = newsDataList;

    }

    public void setNewsDataList(List<NewsData> newsDataList){
        this.newsDataList = newsDataList;
        // Clearing the keys makes every ad row load again after a new list is set, even where the
        // ids and positions repeat.
        loadedItems.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AppConstants.TYPE_AD) {
            View view = inflater.inflate(R.layout.layout_banner_ad, parent, false);
            return new BannerAdViewHolder(view);
        } else if (viewType == AppConstants.TYPE_ITEM) {
           View v = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_item_video_category, parent, false);
            return new ViewHolder(v);
        }
        // getItemViewType returns only TYPE_AD or TYPE_ITEM, so no other type arrives here.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NewsData newsData = newsDataList.get(position);
        // The holder's own view type is used, and it matches what getItemViewType returned for
        // this position.
        int viewType = holder.getItemViewType();
        if (viewType == AppConstants.TYPE_AD) {
            configureBannerAd(holder, newsData, position);
        } else if (viewType == AppConstants.TYPE_ITEM) {
            configureItemList(holder, newsData);
        }
    }

    /**
     * Trace: the first bind of id x at position 4 finds no key x4, so it loads the ad, stores x4
     * and tags the view. Binding x4 again to that same view finds both the key and the tag, so it
     * skips loading. A different holder binding x4 carries another tag, so it loads again. An
     * empty ad id never loads.
     */
    private void configureBannerAd(RecyclerView.ViewHolder holder, final NewsData newsData, int position){
        BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
        // An ad id/position pair is loaded once per holder until the list is replaced. Rebinding
        // that pair to the holder that shows its ad skips loadAd.
        if (!TextUtils.isEmpty(newsData.getAdsId()) && !(loadedItems.contains(newsData.getAdsId()+position)
                && (newsData.getAdsId()+position).equals(holder.itemView.getTag()))) {
            bannerAdViewHolder.loadAd(mContext, newsData.getAdsId());
            loadedItems.add(newsData.getAdsId()+position);
            holder.itemView.setTag(newsData.getAdsId()+position);
        }
    }

    private void configureItemList(RecyclerView.ViewHolder holder, final NewsData newsData){
        ViewHolder itemViewHolder = (ViewHolder) holder;
        // An empty field is cleared, so a recycled view shows nothing of its earlier item.
        if (!TextUtils.isEmpty(newsData.getImageUrl())) {
            ImageLoaderUtils.getInstance().showImage(mContext, newsData.getImageUrl(), itemViewHolder.ivTopImage);
        } else {
            itemViewHolder.ivTopImage.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(newsData.getTitle())) {
            itemViewHolder.video_title.setText(newsData.getTitle().trim());
        } else {
            itemViewHolder.video_title.setText("");
        }
        if (!TextUtils.isEmpty(newsData.getUpdatedTime())) {
            itemViewHolder.video_time.setText(newsData.getUpdatedTime().trim());
        } else {
            itemViewHolder.video_time.setText("");
        }
        // Listeners are set on every bind, replacing the earlier ones, so a tap always acts on the
        // item bound last.
        itemViewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the sharing URL is empty, the share tap does nothing.
                if (!TextUtils.isEmpty(newsData.getSocialSharingUrl())) {
                    ShareUtility.getInstance().shareNews(mContext, newsData.getSocialSharingUrl());
                }
            }
        });
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row launches the video screen with this item's news id.
                Utils.launchYoutubeVideoActivity(mContext, newsData.getNewsId(), false);
            }
        });

    }

    @Override
    public int getItemCount() {
        return newsDataList.size();
    }

    // View types: 2 = banner ad, 1 = video item
    @Override
    public int getItemViewType(int position) {
        NewsData newsData = newsDataList.get(position);
        // A missing or empty view type counts as a video item, and the match against AD_BANNER
        // ignores case.
        if (!TextUtils.isEmpty(newsData.getViewType()) &&
                newsData.getViewType().equalsIgnoreCase(NewsViewType.AD_BANNER.getNewsType())) {
            return AppConstants.TYPE_AD;
        }
        return AppConstants.TYPE_ITEM;
    }

    /**
     * Holds the four child views of a video row, looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTopImage, ivShare;
        TextView video_title, video_time;

        ViewHolder(View v) {
            super(v);
            ivTopImage = v.findViewById(R.id.ivTopImage);
            ivShare = v.findViewById(R.id.iv_share);
            video_title = v.findViewById(R.id.video_title);
            video_time = v.findViewById(R.id.video_time);
        }
    }


}
