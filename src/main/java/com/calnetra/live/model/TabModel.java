package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One category tab. Serializable because it travels in the page fragment's arguments.
 */
public class TabModel implements Serializable {
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * HOME, CATEGORY, TAB_CATEGORY, VIDEOS or PHOTOS (HomeNewsViewType).
     */
    @SerializedName("view_type")
    @Expose
    private String viewType;

    public String getCategoryName() {
        return categoryName;
    }

    public String getUrl() {
        return url;
    }

    public String getViewType() {
        return viewType;
    }
}
