package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One side-menu item. Serializable because the menu is cached to a file.
 */
public class Menu implements Serializable {
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * What a tap does: share_app, webview, external_browser, rate_app or feedback.
     */
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("url")
    @Expose
    private String url;

    public String getCategoryName() {
        return categoryName;
    }

    public String getSlug() {
        return slug;
    }

    public String getUrl() {
        return url;
    }
}
