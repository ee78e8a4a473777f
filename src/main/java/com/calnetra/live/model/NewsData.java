/*
 * Represents one item inside a NewsTypeModel section. Gson fills it from the keys named in
 * @SerializedName, and three further fields carry no JSON annotations. sectionName, postedBy and
 * isSelected have neither @SerializedName nor @Expose, so a Gson built to require @Expose skips
 * them; otherwise Gson would match them by their Java names. Getters return fields unchanged, so
 * absent JSON keys read back as null.
 */
package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsData implements Serializable {
    @SerializedName("ads_id")
    @Expose
    private String adsId;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("news_id")
    @Expose
    private String newsId;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("detail")
    @Expose
    private String detail;
    @SerializedName("updatedtime")
    @Expose
    private String updatedTime;
    /**
     * images is a single string, not a list; the PhotoMedia list is held in media further down.
     */
    @SerializedName("images")
    @Expose
    private String images;
    /**
     * view_type is a raw string here and also appears on NewsTypeModel, and this class does not
     * interpret it.
     */
    @SerializedName("view_type")
    @Expose
    private String viewType;

    @SerializedName("video_id")
    @Expose
    private String videoId;


    private String sectionName;
    private String postedBy;


    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Gson ignores declaration order, so these later fields map just like the ones above. media is
     * null when the key is missing.
     */
    @SerializedName("media")
    @Expose
    private List<PhotoMedia> media = null;
    /**
     * Gson creates NewsData through its implicit no-arg constructor, so this initializer runs and
     * isSelected starts false for each parsed item.
     */
    private boolean isSelected = false;
    @SerializedName("social_sharing_URL")
    @Expose
    private String socialSharingUrl;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public List<PhotoMedia> getMedia() {
        return media;
    }

    public void setMedia(List<PhotoMedia> media) {
        this.media = media;
    }

    public String getSocialSharingUrl() {
        return socialSharingUrl;
    }

    public void setSocialSharingUrl(String socialSharingUrl) {
        this.socialSharingUrl = socialSharingUrl;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    /**
     * The parameter is spelled updatedtime like the JSON key, but it assigns the updatedTime
     * field.
     */
    public void setUpdatedTime(String updatedtime) {
        this.updatedTime = updatedtime;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }
}
