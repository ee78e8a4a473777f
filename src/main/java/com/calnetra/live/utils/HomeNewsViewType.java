/*
 * Enum of home-screen section and row kinds. Each has an uppercase string tag and an int code from
 * 1 to 9, and no code repeats. getType returns the tag and getValue returns the code.
 */
package com.calnetra.live.utils;

public enum HomeNewsViewType {

    TOP_STORIES("TOP_STORIES", 1),
    /**
     * The tag "HOME" differs from the constant name TABS_HOME, so matching must use getType rather
     * than name().
     */
    TABS_HOME("HOME", 2),
    TABS_CATEGORY("CATEGORY", 3),
    TABS_VIDEOS("VIDEOS", 4),
    TABS_PHOTOS("PHOTOS", 5),
    TAB_SUB_TAB_CATEGORY("TAB_CATEGORY", 6),
    AD_BANNER("AD_BANNER", 7),
    AD_NATIVE("AD_NATIVE", 8),
    BLANK_VIEW("BLANK", 9),


    ;

    private String type;
    private int value;

    //Constructor to initialize the instance variables
    HomeNewsViewType(String type, int value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
