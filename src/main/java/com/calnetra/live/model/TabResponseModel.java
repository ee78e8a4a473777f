/*
 * Wraps the list that Gson reads from the "node" key into TabModel entries.
 */
package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TabResponseModel implements Serializable {

    @SerializedName("node")
    @Expose
    private List<TabModel> mCategories = null;

    public List<TabModel> getCategories() {
        return mCategories;
    }

    public void setCategories(List<TabModel> mCategories) {
        this.mCategories = mCategories;
    }
}
