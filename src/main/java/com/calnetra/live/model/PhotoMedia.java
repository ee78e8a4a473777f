package com.calnetra.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo of a gallery. Serializable because the gallery travels in an Intent.
 */
public class PhotoMedia implements Serializable {
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("caption")
    @Expose
    private String caption;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }
}
