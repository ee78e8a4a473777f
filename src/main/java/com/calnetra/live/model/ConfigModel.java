/*
 * Holds app configuration parsed by Gson: web page links, several server-supplied strings and a
 * nested Ads object under "ads". Fields are only assigned by Gson or the setters and are returned
 * unchanged, so any key the JSON lacks reads back as null. The JSON keys in @SerializedName are
 * the contract with the server. Renaming a field or a getter does not affect parsing, but changing
 * a key string does.
 */
package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigModel implements Serializable {
    @SerializedName("privacy_policy_web_page")
    @Expose
    private String privacyPolicyWebPage;
    @SerializedName("terms_conditions_web_page")
    @Expose
    private String termsConditionsWebPage;
    @SerializedName("about_us_web_page")
    @Expose
    private String aboutUsWebPage;
    /**
     * The JSON key "deep_link" differs from the field name deepLinkUrl, and only the annotation
     * links the two.
     */
    @SerializedName("deep_link")
    @Expose
    private String deepLinkUrl;
    /**
     * This string and the three after it are kept exactly as the server sends them, and this class
     * gives them no further structure.
     */
    @SerializedName("category_listing")
    @Expose
    private String categoryListing;
    @SerializedName("side_menu")
    @Expose
    private String sideMenu;
    @SerializedName("article_detail")
    @Expose
    private String articleDetail;
    @SerializedName("video_detail")
    @Expose
    private String videoDetail;
    /**
     * The value is stored as sent, with no address format check here.
     */
    @SerializedName("feedback_mail_id")
    @Expose
    private String feedbackMailId;
    /**
     * Gson parses this nested object into Ads. It is null when "ads" is missing, so calling
     * getAds().getAdStatus() without a check can throw NullPointerException.
     */
    @SerializedName("ads")
    @Expose
    private Ads ads;

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public String getCategoryListing() {
        return categoryListing;
    }

    public void setCategoryListing(String categoryListing) {
        this.categoryListing = categoryListing;
    }

    public String getSideMenu() {
        return sideMenu;
    }

    public void setSideMenu(String sideMenu) {
        this.sideMenu = sideMenu;
    }

    public String getArticleDetail() {
        return articleDetail;
    }

    public void setArticleDetail(String articleDetail) {
        this.articleDetail = articleDetail;
    }

    public String getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(String videoDetail) {
        this.videoDetail = videoDetail;
    }


    public String getPrivacyPolicyWebPage() {
        return privacyPolicyWebPage;
    }

    public void setPrivacyPolicyWebPage(String privacyPolicyWebPage) {
        this.privacyPolicyWebPage = privacyPolicyWebPage;
    }

    public String getTermsConditionsWebPage() {
        return termsConditionsWebPage;
    }

    public void setTermsConditionsWebPage(String termsConditionsWebPage) {
        this.termsConditionsWebPage = termsConditionsWebPage;
    }

    public String getAboutUsWebPage() {
        return aboutUsWebPage;
    }

    public void setAboutUsWebPage(String aboutUsWebPage) {
        this.aboutUsWebPage = aboutUsWebPage;
    }

    public String getFeedbackMailId() {
        return feedbackMailId;
    }

    public void setFeedbackMailId(String feedbackMailId) {
        this.feedbackMailId = feedbackMailId;
    }

    public Ads getAds() {
        return ads;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }
}
