/*
 * Key names under which the cached config and tabs responses, the messaging token, the
 * first-launch flag and the AdMob settings are stored in shared preferences.
 */
package com.calnetra.live.utils;

public interface SharedPreferencesKey {

    String CONFIG_RESPONSE = "config_response";
    String TABS_KEY = "tabs_response";
    String FCM_TOKEN = "fcm_token";
    String FIRST_LAUNCH = "first_launch";

    /**
     * BannerAdViewHolder reads this as a boolean that defaults to false, so ads stay off until
     * true is stored.
     */
    String ADMOBS_STATUS = "admobs_status";
    String ADMOBS_APP_ID = "admobs_app_id";
    String ADMOBS_BANNER_ID = "admobs_banner_id";


}
