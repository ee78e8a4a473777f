/*
 * Holds the ad settings found under the "ads" key of ConfigModel, which Gson fills from the JSON
 * keys named in each @SerializedName. The setters only assign, so nothing here checks or
 * normalizes the values.
 */
package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ads implements Serializable {
    @SerializedName("BannerAdId")
    @Expose
    private String bannerAdId;
    @SerializedName("AppId")
    @Expose
    private String appId;
    /**
     * The boxed Boolean stays null when "ad_status" is absent or JSON null, so unboxing it to
     * boolean without a check throws NullPointerException.
     */
    @SerializedName("ad_status")
    @Expose
    private Boolean adStatus;

    @SerializedName("applicationType")
    @Expose
    private String applicationType;

    public Boolean getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(Boolean adStatus) {
        this.adStatus = adStatus;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public void setBannerAdId(String bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
