/*
 * Lists related videos, each with a cover image, title, update time and share icon.
 * onBindViewHolder fills one holder per RelatedArticle. Tapping the row opens the video screen
 * through Utils.launchYoutubeVideoActivity with the article's news id, and the share icon passes
 * its sharing URL to ShareUtility. All rows share one layout and holder type.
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
import com.calnetra.live.model.RelatedArticle;
import com.calnetra.live.utils.ImageLoaderUtils;
import com.calnetra.live.utils.ShareUtility;
import com.calnetra.live.utils.Utils;

import java.util.List;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<RelatedArticle> newsDataList;

    public RelatedVideoAdapter(Context mContext, List<RelatedArticle> newsDataList) {
        this.mContext = mContext;
        this.newsDataList = newsDataList;
    }

    /**
     * Swaps the list with no change notification, so shown rows keep old data until rebound.
     */
    public void setRelatedDataList(List<RelatedArticle> newsDataList) {
        this.newsDataList = newsDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row is inflated from the video category layout whatever viewType is, since
        // getItemViewType is not overridden.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_item_video_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Captured by the listeners below; each bind replaces those listeners, so a reused holder
        // acts on the article it now shows.
        final RelatedArticle newsData = newsDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // An empty field is cleared, so a recycled holder shows nothing of its earlier article.
        if (!TextUtils.isEmpty(newsData.getImageUrl())) {
            ImageLoaderUtils.getInstance().showImage(mContext, newsData.getImageUrl(), viewHolder.ivTopImage);
        } else {
            viewHolder.ivTopImage.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(newsData.getTitle()))
            viewHolder.video_title.setText(newsData.getTitle().trim());
        else
            viewHolder.video_title.setText("");
        if (!TextUtils.isEmpty(newsData.getUpdatedtime())) {
            viewHolder.video_time.setText(newsData.getUpdatedtime().trim());
        } else {
            viewHolder.video_time.setText("");
        }

        viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping share with no sharing URL does nothing.
                if (!TextUtils.isEmpty(newsData.getSocialSharingURL())) {
                    ShareUtility.getInstance().shareNews(mContext, newsData.getSocialSharingURL());
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.launchYoutubeVideoActivity(mContext, newsData.getNewsId(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null because its size is read directly.
        return newsDataList.size();
    }

    /**
     * Field names follow the layout ids, except ivShare, which maps to iv_share.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivTopImage, ivShare;
        TextView video_title,video_time;

        ViewHolder(View itemView) {

            super(itemView);

            ivTopImage = itemView.findViewById(R.id.ivTopImage);
            ivShare = itemView.findViewById(R.id.iv_share);
            video_title = itemView.findViewById(R.id.video_title);
            video_time = itemView.findViewById(R.id.video_time);
        }
    }
}
