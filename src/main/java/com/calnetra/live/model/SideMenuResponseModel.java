/*
 * Gson model of the side-menu response: the "menu" array becomes a list of Menu items,
 * serializable with them.
 */
package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SideMenuResponseModel implements Serializable {

    /**
     * Null, not empty, when "menu" is absent.
     */
    @SerializedName("menu")
    @Expose
    private List<Menu> menu = null;

    public List<Menu> getMenu() {
        return menu;
    }
}
