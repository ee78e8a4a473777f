/*
 * Groups the string keys used to pass values between screens, the side-menu action names, handler
 * delays, row view-type ids and push-notification payload field names, so senders and readers
 * share one spelling.
 */
package com.calnetra.live.utils;

public interface AppConstants {

    String CATEGORY_API_URL = "category_api_url";

    String PAGE_URL = "page_url";

    String PHOTO_LIST_URL = "photo_list_url";

    String SIDE_MENU_SHARE = "share_app";
    String SIDE_MENU_RATE_APP = "rate_app";
    String SIDE_MENU_FEEDBACK = "feedback";
    String SIDE_MENU_WEB = "webview";
    String SIDE_MENU_EXTERNAL_BROWSER = "external_browser";

    String URL_TO_LOAD = "url_to_load";

    String VIDEO_LIST_URL = "video_list_url";


    /*Bundle Key*/
    String KEY_NEWS_TITLE = "newstitlekey";
    String KEY_IMAGE_URL = "imagekey";
    String KEY_SOCIAL_SHARING_URL = "socialsharingkey";
    String ARTICLE_ID = "article_id ";
    String KEY_TAB = "key_tab";
    String SCREEN_TITLE = "screen_title";

    /**
     * Store listing link whose id query equals this app's package name.
     */
    String STORE_URL = "https://play.google.com/store/apps/details?id=com.calnetra.live";

    /*Time*/
    long SPLASH_SCREEN_HANDLER_DELAY = 2500;
    /**
     * Handler delays are in milliseconds: the splash waits 2500 ms (2.5 s), and the side menu
     * waits 200 ms (0.2 s).
     */
    int SIDE_MENU_HANDLER_DELAY = 200;

    /*News type alternate Header view*/
    int TYPE_HEADER = 0;
    /**
     * The values 0, 1 and 2 are distinct, so header, item and ad rows can be told apart by a
     * single int.
     */
    int TYPE_ITEM = 1;
    int TYPE_AD = 2;

    /*Push notification*/
    String PUSH_NOTIFICATION = "push_notification";
    String NOTIFICATION_TITLE = "title";
    String NOTIFICATION_BODY = "body";
}
