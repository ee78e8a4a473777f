/*
 * Enum pairing each deep-link content kind with a lowercase string tag and an int code from 0 to
 * 2. getNewsType returns the tag and getValue returns the code.
 */
package com.calnetra.live.utils;

public enum DeepLinkViewType {
    NEWS("news", 0),
    VIDEO("video", 1),
    PHOTO("photo", 2),

    ;

    private String type;
    private int value;

    //Constructor to initialize the instance variables
    DeepLinkViewType(String type, int value) {
        this.type = type;
        this.value = value;
    }

    public String getNewsType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
