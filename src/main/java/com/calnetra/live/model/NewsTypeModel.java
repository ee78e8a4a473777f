/*
 * Describes one section of the home feed: a section name, a view type, a string under "more news"
 * and the NewsData items the section holds.
 */
package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsTypeModel implements Serializable {
    @SerializedName("section_name")
    @Expose
    private String sectionName;
    @SerializedName("view_type")
    @Expose
    private String viewType;

    /**
     * The list is null, not empty, when "data" is missing, so callers must check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<NewsData> newsData = null;

    @SerializedName("more news")
    @Expose
    private String moreNews;


    public String getMoreNews() {
        return moreNews;
    }

    public void setMoreNews(String moreNews) {
        this.moreNews = moreNews;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public List<NewsData> getNewsData() {
        return newsData;
    }

    public void setNewsData(List<NewsData> newsData) {
        this.newsData = newsData;
    }

}
