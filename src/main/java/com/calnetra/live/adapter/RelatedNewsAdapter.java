/*
 * Lists related articles, each with a thumbnail, title, update time and share icon.
 * onBindViewHolder fills one holder per RelatedArticle. Tapping the row opens the article detail
 * screen for its news id, and the share icon passes the article's sharing URL to ShareUtility.
 * Every row uses the same layout and holder type.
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

public class RelatedNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<RelatedArticle> newsDataList;

    public RelatedNewsAdapter(Context mContext, List<RelatedArticle> newsDataList) {
        this.mContext = mContext;
        this.newsDataList = newsDataList;
    }

    /**
     * Replaces the list with no change notification sent from here, so shown rows keep their old
     * content until they are bound again.
     */
    public void setRelatedDataList(List<RelatedArticle> newsDataList) {
        this.newsDataList = newsDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With no getItemViewType override, every row has the default type and this single layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_category_sub_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The article is final so the click listeners below read the article of this bind, not a
        // later one.
        final RelatedArticle relatedArticle = newsDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // An empty field is cleared, so a recycled holder shows nothing of its earlier article.
        if (!TextUtils.isEmpty(relatedArticle.getImageUrl())) {
            ImageLoaderUtils.getInstance().showImage(mContext, relatedArticle.getImageUrl(), viewHolder.subNewImage);
        } else {
            viewHolder.subNewImage.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(relatedArticle.getTitle())) {
            viewHolder.tvSubTitle.setText(relatedArticle.getTitle().trim());
        } else {
            viewHolder.tvSubTitle.setText("");
        }

        if (!TextUtils.isEmpty(relatedArticle.getUpdatedtime())) {
            viewHolder.tvDateTime.setText(relatedArticle.getUpdatedtime().trim());
        } else {
            viewHolder.tvDateTime.setText("");
        }

        // Listeners are replaced on every bind, so a recycled holder opens and shares only the
        // article now bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.launchArticleDetailActivity(mContext, relatedArticle.getNewsId(), false);
            }
        });

        viewHolder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a sharing URL the tap does nothing.
                if (!TextUtils.isEmpty(relatedArticle.getSocialSharingURL())) {
                    ShareUtility.getInstance().shareNews(mContext, relatedArticle.getSocialSharingURL());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null, as its size is read directly.
        return newsDataList.size();
    }

    /**
     * Layout ids differ from field names: subNewImage is categoryItemImage and tvSubTitle is
     * categoryItemTitle.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView subNewImage, iv_share;
        TextView tvSubTitle, tvDateTime;

        public ViewHolder(View itemView) {

            super(itemView);

            subNewImage = itemView.findViewById(R.id.categoryItemImage);
            iv_share = itemView.findViewById(R.id.iv_share);
            tvSubTitle = itemView.findViewById(R.id.categoryItemTitle);
            tvDateTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
