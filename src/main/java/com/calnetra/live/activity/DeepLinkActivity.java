/*
 * Resolves an incoming link to an in-app screen. The URL comes from the PAGE_URL extra or from a
 * VIEW intent's data, the text after its last '=' is taken as the item id, and that id is sent to
 * the deep-link endpoint from the cached config. The response's article type picks the article,
 * video or photo screen. An unknown or missing type, a failed request, an empty id or a missing
 * endpoint falls back to opening the URL in WebViewActivity. Without a cached config nothing is
 * resolved and the activity closes.
 */
package com.calnetra.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calnetra.live.R;
import com.calnetra.live.basecontrols.BaseActivity;
import com.calnetra.live.model.ConfigModel;
import com.calnetra.live.model.DeepLinkModel;
import com.calnetra.live.model.PhotoMedia;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.DeepLinkViewType;
import com.calnetra.live.utils.RequestCode;
import com.calnetra.live.utils.SharedPreferencesKey;
import com.calnetra.live.utils.Utils;

import java.io.Serializable;
import java.util.List;

import sdk.utils.wd.network.NetworkUtility;
import sdk.utils.wd.utils.ValidationUtility;

public class DeepLinkActivity extends BaseActivity {

    /**
     * mNewsId is the id cut from actualUrl; actualUrl is kept as the fallback for launchWebView.
     */
    private String mNewsId, actualUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        progressBar = findViewById(R.id.progressBar);
        ConfigModel configModel = mSharedPreferenceManager.getObject(SharedPreferencesKey.CONFIG_RESPONSE, ConfigModel.class);
        // The config supplies the deep-link endpoint, so without it a toast is shown and the
        // activity closes before any parsing.
        if (configModel == null) {
            hideProgress();
            showToast(this, "Please initialize your app before using this feature.");
            finish();
        } else if (getIntent() != null) {
            // An explicit PAGE_URL extra takes precedence over the intent data; the data URI is
            // used only for ACTION_VIEW intents that have a scheme.
            if (!ValidationUtility.isEmptyOrNull(getIntent().getStringExtra(AppConstants.PAGE_URL))) {
                actualUrl = getIntent().getStringExtra(AppConstants.PAGE_URL);
            } else {
                String action = getIntent().getAction();
                String scheme = getIntent().getScheme();
                Uri uri = getIntent().getData();
                if (Intent.ACTION_VIEW.equals(action) && scheme != null && uri != null && !TextUtils.isEmpty(uri.toString())) {
                    actualUrl = uri.toString();
                }
            }
            // With no URL at all, launchWebView shows the technical-error toast and finishes.
            if (TextUtils.isEmpty(actualUrl)) {
                launchWebView(actualUrl);
                return;
            }
            // Takes the segment after the last '=' as the id: a URL ending in 'id=123' gives
            // '123'. A URL with no '=' yields the whole URL as the id, which is still sent to the
            // endpoint.
            String[] splitResult = actualUrl.split("=");
            mNewsId = splitResult[splitResult.length - 1];

            if (!TextUtils.isEmpty(mNewsId)) {
                getResponse();
            } else {
                launchWebView(actualUrl);
            }
        }
    }

    /**
     * Offline, the activity shows the no-internet toast and closes without falling back to the web
     * view.
     */
    private void getResponse() {
        if (NetworkUtility.getInstance().isNetworkAvailable(this)) {
            String url = getApiUrl();
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(mNewsId)) {
                // Uri.encode percent-escapes the id, and replace, unlike replaceAll, substitutes
                // it literally, so characters such as '/' or '$' in the id cannot change the
                // request path or the replacement.
                url = url.replace("@@id@@", Uri.encode(mNewsId));
                showProgress();
                getDeepLinkDetails(RequestCode.DEEP_LINK_DETAILS, url);
            } else {
                launchWebView(actualUrl);
            }
        } else {
            hideProgress();
            showToast(this, getString(R.string.no_internet_connection));
            finish();
        }
    }

    /**
     * Returns the config's deep-link endpoint, or an empty string when the config or endpoint is
     * missing; getResponse then opens the web view instead.
     */
    public String getApiUrl() {
        String url = "";
        ConfigModel configModel = mSharedPreferenceManager.getObject(SharedPreferencesKey.CONFIG_RESPONSE, ConfigModel.class);
        if (configModel != null && !TextUtils.isEmpty(configModel.getDeepLinkUrl())) {
            url = configModel.getDeepLinkUrl();
        }
        return url;
    }

    @Override
    public void onInternetAvailable() {

    }

    @Override
    public void onInternetDisabled() {

    }

    /**
     * Routes by article type, compared case-insensitively. News and video pass the id with a true
     * flag, and photo passes the media list; in these branches this activity stays open. A null
     * response, or a news, video or photo response without an id or media, opens nothing. An
     * exception is logged after the progress is hidden.
     */
    @Override
    public void onResponseListener(int requestCode, Object responseModel) {
        if (requestCode == RequestCode.DEEP_LINK_DETAILS) {
            if (responseModel != null) {
                try {
                    hideProgress();
                    DeepLinkModel deepLinkModel = (DeepLinkModel) responseModel;
                    String articleType = deepLinkModel.getArticleType();
                    if (!TextUtils.isEmpty(articleType)) {
                        if (articleType.equalsIgnoreCase(DeepLinkViewType.NEWS.getNewsType())) {
                            if (!TextUtils.isEmpty(deepLinkModel.getNewsId())) {
                                Utils.launchArticleDetailActivity(DeepLinkActivity.this, deepLinkModel.getNewsId(), true);
                            }
                        } else if (articleType.equalsIgnoreCase(DeepLinkViewType.VIDEO.getNewsType())) {
                            if (!TextUtils.isEmpty(deepLinkModel.getNewsId())) {
                                Utils.launchYoutubeVideoActivity(DeepLinkActivity.this, deepLinkModel.getNewsId(), true);
                            }
                        } else if (articleType.equalsIgnoreCase(DeepLinkViewType.PHOTO.getNewsType())) {
                            if (deepLinkModel.getMedia() != null && deepLinkModel.getMedia().size() > 0) {
                                launchPhotoZoomActivity(deepLinkModel.getMedia(), deepLinkModel.getSocialSharingUrl());
                            }
                        } else {
                            launchWebView(actualUrl);
                        }
                    } else {
                        launchWebView(actualUrl);
                    }
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                }
            }
        }
    }

    private void launchPhotoZoomActivity(List<PhotoMedia> mediaList, String sharingUrl) {
        Intent intent = new Intent(DeepLinkActivity.this, PhotoZoomActivity.class);
        // The media list is cast to Serializable for the extra, so the list passed in must be a
        // serializable implementation. PUSH_NOTIFICATION is set to true for the photo screen.
        intent.putExtra(AppConstants.KEY_IMAGE_URL, (Serializable) mediaList);
        intent.putExtra(AppConstants.KEY_SOCIAL_SHARING_URL, (Serializable) sharingUrl);
        intent.putExtra(AppConstants.PUSH_NOTIFICATION, true);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any request error falls back to showing the original URL in the web view.
     */
    @Override
    public void onErrorListener(int requestCode, String error) {
        hideProgress();
        launchWebView(actualUrl);
    }

    /**
     * Each path through here finishes this activity: either after starting WebViewActivity with an
     * empty title, or after the technical-error toast when the URL is empty.
     */
    private void launchWebView(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(DeepLinkActivity.this, WebViewActivity.class);
            intent.putExtra(AppConstants.URL_TO_LOAD, url);
            intent.putExtra(AppConstants.SCREEN_TITLE, "");
            startActivity(intent);
            finish();
        } else {
            showToast(this, getString(R.string.technical_error));
            finish();
        }
    }
}
