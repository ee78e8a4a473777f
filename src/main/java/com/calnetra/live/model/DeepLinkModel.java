/*
 * Holds the fields Gson reads from a deep-link response: the news id, the article type, the
 * sharing link and a list of PhotoMedia.
 */
package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeepLinkModel implements Serializable {
    @SerializedName("news_id")
    @Expose
    private String newsId;

    /**
     * articleType is kept as a raw string, and this class defines no set of allowed values.
     */
    @SerializedName("article_type")
    @Expose
    private String articleType;

    /**
     * This is the same "social_sharing_URL" key as in ArticleDetailResponseModel, but it is held
     * as socialSharingUrl here.
     */
    @SerializedName("social_sharing_URL")
    @Expose
    private String socialSharingUrl;

    /**
     * The list is null, not empty, when "media" is missing, so check it before iterating.
     */
    @SerializedName("media")
    @Expose
    private List<PhotoMedia> media = null;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getSocialSharingUrl() {
        return socialSharingUrl;
    }

    public void setSocialSharingUrl(String socialSharingUrl) {
        this.socialSharingUrl = socialSharingUrl;
    }

    public List<PhotoMedia> getMedia() {
        return media;
    }

    public void setMedia(List<PhotoMedia> media) {
        this.media = media;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }
}
