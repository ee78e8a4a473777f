/*
 * Enum mapping news row kinds to a string tag and a distinct int code from 0 to 4.
 */
package com.calnetra.live.utils;

public enum NewsViewType {
    TOP_STORIES("top_stories", 0),
    NEWS("news", 1),
    /**
     * The tag is plural "videos", and AD_BANNER's tag is uppercase, so lookups by tag must use
     * getNewsType rather than name().
     */
    VIDEO("videos", 2),
    BREAKING_NEWS("breaking_news", 3),
    AD_BANNER("AD_BANNER", 4),
    ;

    private String type;
    private int value;

    //Constructor to initialize the instance variables
    NewsViewType(String type, int value) {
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
