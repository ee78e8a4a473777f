/*
 * Declares Retrofit GET endpoints that each return an unexecuted Call for one JSON model: config,
 * side menu, home, tabs, deep link and article. Only the config call has a fixed path; the other
 * five take their full address from the caller.
 */
package com.calnetra.live.network;

import com.calnetra.live.model.ArticleDetailResponseModel;
import com.calnetra.live.model.ConfigModel;
import com.calnetra.live.model.DeepLinkModel;
import com.calnetra.live.model.HomeResponseModel;
import com.calnetra.live.model.SideMenuResponseModel;
import com.calnetra.live.model.TabResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NetworkInterface {

    /**
     * This relative path is resolved against the base URL the Retrofit instance is built with.
     */
    @GET("app/sni-api/config.php")
    Call<ConfigModel> configModelCall();

    @GET
    Call<SideMenuResponseModel> getSideMenuData(@Url String url);

    @GET
    Call<HomeResponseModel> getHomeNewsData(@Url String url);

    @GET
    Call<TabResponseModel> getTabsData(@Url String url);

    @GET
    Call<DeepLinkModel> getDeepLinkData(@Url String url);

    @GET
    Call<ArticleDetailResponseModel> getArticleData(@Url String url);


}
