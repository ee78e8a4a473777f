/*
 * Holds one entry of the related_articles list in ArticleDetailResponseModel, with title, id,
 * image, time, sharing link and category mapped by Gson. Because it is Serializable, these entries
 * can travel with a serialized parent.
 */
package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelatedArticle implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("news_id")
    @Expose
    private String newsId;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * The time is kept as the raw JSON string, with no date parsing here.
     */
    @SerializedName("updatedtime")
    @Expose
    private String updatedtime;
    /**
     * The field is spelled socialSharingURL to match ArticleDetailResponseModel, while
     * DeepLinkModel and NewsData use socialSharingUrl for the same key.
     */
    @SerializedName("social_sharing_URL")
    @Expose
    private String socialSharingURL;

    /**
     * The field is null when the entry lacks "category", and nothing here supplies a default.
     */
    @SerializedName("category")
    @Expose
    private String category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUpdatedtime() {
        return updatedtime;
    }

    public void setUpdatedtime(String updatedtime) {
        this.updatedtime = updatedtime;
    }

    public String getSocialSharingURL() {
        return socialSharingURL;
    }

    public void setSocialSharingURL(String socialSharingURL) {
        this.socialSharingURL = socialSharingURL;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
