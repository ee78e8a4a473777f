/*
 * Top level of a home feed response: a category name plus a list of NewsTypeModel sections, each
 * holding its own NewsData items.
 */
package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeResponseModel implements Serializable {
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * The JSON key "node" maps to newsTypeList. The list is null when the key is missing, so
     * callers must check it before iterating.
     */
    @SerializedName("node")
    @Expose
    private List<NewsTypeModel> newsTypeList = null;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<NewsTypeModel> getNewsTypeList() {
        return newsTypeList;
    }

    public void setNewsTypeList(List<NewsTypeModel> newsTypeModel) {
        this.newsTypeList = newsTypeModel;
    }


}
