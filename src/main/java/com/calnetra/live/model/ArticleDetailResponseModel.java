/*
 * Carries one article's detail as parsed by Gson. Flat string fields hold the text, image, time
 * and sharing link, and a list of RelatedArticle entries holds the linked items. Each field is
 * tied to its JSON key by @SerializedName, so Java names can change freely but the key strings
 * must match the server's. RelatedArticle is Serializable as well, so its entries can travel with
 * a parent that goes through Java serialization.
 */
package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class  ArticleDetailResponseModel implements Serializable {
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("editorname")
    @Expose
    private String editorname;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("news_id")
    @Expose
    private String newsId;
    @SerializedName("detail")
    @Expose
    private String detail;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * updatedtime is kept as the raw string from JSON, and no parsing or format check happens
     * here.
     */
    @SerializedName("updatedtime")
    @Expose
    private String updatedtime;
    /**
     * This key uses uppercase URL, and the same key maps to socialSharingUrl in DeepLinkModel and
     * NewsData.
     */
    @SerializedName("social_sharing_URL")
    @Expose
    private String socialSharingURL;
    @SerializedName("youtube_video_id")
    @Expose
    private String youtubeVideoId;
    /**
     * The list is left null, not empty, when "related_articles" is missing, so callers must
     * null-check it before iterating; the explicit null is the same as the default.
     */
    @SerializedName("related_articles")
    @Expose
    private List<RelatedArticle> relatedArticles = null;

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public void setYoutubeVideoId(String youtubeVideoId) {
        this.youtubeVideoId = youtubeVideoId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEditorname() {
        return editorname;
    }

    public void setEditorname(String editorname) {
        this.editorname = editorname;
    }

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public List<RelatedArticle> getRelatedArticles() {
        return relatedArticles;
    }

    public void setRelatedArticles(List<RelatedArticle> relatedArticles) {
        this.relatedArticles = relatedArticles;
    }

}
