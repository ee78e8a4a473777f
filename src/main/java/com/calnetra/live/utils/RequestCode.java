/*
 * Int ids from 1 to 11, each used once, labelling every kind of network request so a result can be
 * matched to the call that produced it.
 */
package com.calnetra.live.utils;

public interface RequestCode {

    int GET_CONFIG = 1;
    int GET_SIDE_MENU = 2;
    int GET_HOME = 3;
    int SPLASH_ACTIVITY_GET_TAB_DATA = 4;
    int GET_SUB_TABS_LIST = 5;
    int COMMON_NEWS_REQUEST_CODE = 6;
    int PHOTO_LIST_REQUEST_CODE = 7;
    int VIDEO_LIST_REQUEST_CODE = 8;
    int GET_ARTICLE_DETAILS = 9;
    int GET_VIDEO_DETAILS = 10;
    int DEEP_LINK_DETAILS = 11;

}
