/*
 * Shows one video article: it fetches the article by id, plays its YouTube video, renders its HTML
 * body in a WebView and lists related videos. onCreate builds the views, reads the article id from
 * the intent and requests the article detail; onResponseListener then passes the model to
 * setConsumptionData, which fills every part of the screen. Video loading waits for two things, a
 * ready player and a known video id, and whichever arrives last triggers initializePlayer.
 * Full-screen state is shared through mFullscreen, isButtonClick and isBackPressEnable, which the
 * player's full-screen callbacks, onConfigurationChanged and onBackPressed all read and set.
 */
package com.calnetra.live.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.calnetra.live.R;
import com.calnetra.live.adapter.RelatedVideoAdapter;
import com.calnetra.live.basecontrols.BaseActivity;
import com.calnetra.live.model.ArticleDetailResponseModel;
import com.calnetra.live.model.ConfigModel;
import com.calnetra.live.model.RelatedArticle;
import com.calnetra.live.network.NetworkCheck;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.CustomWebChromeClient;
import com.calnetra.live.utils.CustomWebViewClient;
import com.calnetra.live.utils.RequestCode;
import com.calnetra.live.utils.ShareUtility;
import com.calnetra.live.utils.SharedPreferencesKey;
import com.calnetra.live.utils.Utils;

import java.util.List;

import sdk.utils.wd.network.NetworkUtility;
import sdk.utils.wd.toast.ToastUtility;
import sdk.utils.wd.utils.ValidationUtility;

public class VideoConsumptionActivity extends BaseActivity implements View.OnClickListener {
    private YouTubePlayerView youTubePlayerView;
    /**
     * Set by the full-screen toggle and by both orientation handlers, so a full-screen button
     * press and a real rotation leave it in the same state.
     */
    private boolean mFullscreen = false;
    /**
     * Stays null until the article detail arrives; until then initializePlayer loads nothing.
     */
    private String mVideoId;
    /**
     * Article id from the launching intent, substituted into the detail URL by getUrl.
     */
    private String newsID;
    private String webUrl;
    private TextView headline;
    private TextView publish_details;
    private WebView mWebView;
    private WebSettings mWebSettings;
    private RecyclerView related_recyclerview;
    private RelatedVideoAdapter relatedVideoAdapter;
    /**
     * True from a back press in landscape until three seconds after the return to portrait; while
     * it is set, landscape configurations are ignored.
     */
    private boolean isBackPressEnable = false;
    /**
     * True when the orientation was forced by the full-screen toggle rather than by rotating the
     * device; it stops setPlayerToLandscape from unlocking the orientation again.
     */
    boolean isButtonClick = false;
    private Display display;
    private ImageView backButton;
    private Toolbar toolbar;
    private RelativeLayout relatedHeadlineLayout;
    private ImageView ivArticleShare;
    private String sharingUrl;
    private boolean notificationFlag = false;
    /**
     * Set from either the onReady listener or the getYouTubePlayerWhenReady callback, whichever
     * fires.
     */
    private YouTubePlayer mYTplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up its views, and getIntentData must run
        // before getResponse because the request URL is built from newsID.
        setContentView(R.layout.activity_video_consumption);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        getIntentData();
        getResponse();

        RelativeLayout adView = findViewById(R.id.adRelativeLayout);
        loadBannerAds(adView);

    }

    private String getUrl() {
        String url = "";
        ConfigModel configModel = mSharedPreferenceManager.getObject(SharedPreferencesKey.CONFIG_RESPONSE, ConfigModel.class);
        if (configModel != null) {
            url = configModel.getArticleDetail();
            if (!TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(newsID)) {
                    url = url.replaceAll("@@id@@", newsID);
                }

            }
        }
        return url;
    }


    private void getIntentData() {
        if (getIntent() != null) {
            notificationFlag = getIntent().getBooleanExtra(AppConstants.PUSH_NOTIFICATION, false);
            // An empty or missing id leaves newsID null.
            if (!ValidationUtility.isEmptyOrNull(getIntent().getStringExtra(AppConstants.ARTICLE_ID))) {
                newsID = getIntent().getStringExtra(AppConstants.ARTICLE_ID);
            }
        }
    }


    /**
     * The request code GET_VIDEO_DETAILS must match the one checked in onResponseListener. Without
     * a network no request is made and no progress is shown.
     */
    private void getResponse() {
        if (NetworkCheck.isNetworkAvailable(this)) {
            showProgress();
            getArticleResponseData(RequestCode.GET_VIDEO_DETAILS, getUrl());
        }
    }

    private void setPlayerHeightDynamically() {
        if (youTubePlayerView != null) {
            // Replaces the layout params with new ones, full width and a height taken from a dp
            // integer resource, which also undoes the explicit pixel size set by
            // setPlayerToLandscape.
            RelativeLayout.LayoutParams layoutParamsPlayer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(this, getResources().getInteger(R.integer.dynamic_player_height)));
            youTubePlayerView.setLayoutParams(layoutParamsPlayer);
        }
    }

    private void initViews() {
        relatedHeadlineLayout = findViewById(R.id.relatedHeadlineLayout);
        ivArticleShare = findViewById(R.id.ivArticleShare);
        ivArticleShare.setVisibility(View.VISIBLE);
        ivArticleShare.setOnClickListener(this);
        headline = findViewById(R.id.news_headline);
        publish_details = findViewById(R.id.tvLast_modified);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        display = getWindowManager().getDefaultDisplay();
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer lets the player react to this activity's
        // lifecycle events.
        getLifecycle().addObserver(youTubePlayerView);
        setPlayerHeightDynamically();
        youTubePlayerView.getPlayerUiController().showUi(true);//It accepts boolean value to show or hide user interface.
        youTubePlayerView.getPlayerUiController().showYouTubeButton(false);
        youTubePlayerView.getPlayerUiController().showFullscreenButton(true);
        // The onReady listener registered here is one of the two paths that lead to
        // initializePlayer.
        youTubePlayerView.addYouTubePlayerListener(abstractYouTubePlayerListener);


        mWebView = findViewById(R.id.consumptionWebView);
        mWebSettings = mWebView.getSettings();
        mWebSettings.setDefaultFontSize(18);
        mWebView.setWebChromeClient(new CustomWebChromeClient(this));
        CustomWebViewClient customWebViewClient = new CustomWebViewClient(mWebView, this);
        // progressBar is passed in so the client can use it while pages load.
        customWebViewClient.setProgressBar(progressBar);
        mWebView.setWebViewClient(customWebViewClient);
        mWebSettings.setUserAgentString("");
        related_recyclerview = findViewById(R.id.related_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        related_recyclerview.setLayoutManager(linearLayoutManager);
    }

    public void initializeWebView(String detail) {
        String htmlString = getFormattedHtmlForWebview(detail);
        loadDataInWebView(htmlString, mWebView);
    }

    private void loadDataInWebView(String htmlString, WebView webView) {
        // Adds an outer document that sets the text and background colours before the content is
        // loaded, with a null base URL and UTF-8 encoding.
        htmlString = "<html><head><style type=\"text/css\">body{color: #161616; background-color: #ffffff;}</style></head><body>"
                + htmlString + "</body></html>";
        webView.loadDataWithBaseURL(null, htmlString, "text/html; charset=UTF-8", "utf-8", null);
    }

    private String getFormattedHtmlForWebview(String detail) {

        String htmlString = Utils.getFormattedHtmlString(detail);
        // This repeats until no "&amp;" is left, so escapes nested several levels deep collapse
        // fully. For example "&amp;amp;lt;" becomes "&lt;" here and then "<" on the next step.
        while (htmlString.contains("&amp;")) {
            htmlString = htmlString.replaceAll("&amp;", "&");
        }
        // Entities are decoded only after all "&amp;" are collapsed, so a doubly escaped
        // "&amp;lt;" also ends as "<".
        htmlString = htmlString.replaceAll("&lt;", "<");
        htmlString = htmlString.replaceAll("&gt;", ">");

        htmlString = htmlString.replaceAll("&rdquo;", "”");
        htmlString = htmlString.replaceAll("&ldquo;", "“");
        htmlString = htmlString.replaceAll("&rsquo;", "’");
        htmlString = htmlString.replaceAll("&lsquo;", "‘");
        htmlString = htmlString.replaceAll("&nbsp;", " ");
        htmlString = htmlString.replaceAll("&mdash;", "—");

        // Drops a line break that directly follows a closing paragraph tag, together with that
        // tag.
        htmlString = htmlString.replaceAll("</p><br />", "");
        htmlString = htmlString.replaceAll("&quot;", "\"");

        String head = "<html><head>" +
                "<style type=\"text/css\">" +
                "@font-face {font-family: MyFont;" +
                "src: url(\"file:///android_asset/fonts/Lato/Lato-Regular.ttf\")}" +
                "body {font-family: MyFont; line-height: 30px;} " +
                " a { color: #02C8FA; }" +
                "</style></head>" +
                "<body style='text-align:justify;'>";
        String tail = "</body></html>";

        // The content is trimmed before it is wrapped in the Lato font and justified-text shell.
        htmlString = head + htmlString.trim() + tail;
        // JavaScript is enabled here, before loadDataInWebView loads the page, so scripts in the
        // content and the appended script string can run.
        mWebSettings.setJavaScriptEnabled(true);
        // Forces a fixed width attribute, quoted or not, to fill the container; for example
        // width="560" and width=560 both become width=100%.
        String regex = "width=\"?[0-9]+\"?";
        String replacement = "width=100%";
        htmlString = htmlString.replaceAll(regex, replacement);
        String scriptInstagram = getString(R.string.scriptInstagram);
        htmlString = htmlString + scriptInstagram;
        // add css in html string to set the image width 100% of the screen
        htmlString = htmlString + "<style>img{width:100% !important; height: auto}</style>";

        return htmlString;
    }


    /**
     * When the player is ready before the response arrives, mVideoId is still empty and
     * initializePlayer loads nothing; the video is then loaded later through setConsumptionData.
     */
    AbstractYouTubePlayerListener abstractYouTubePlayerListener = new AbstractYouTubePlayerListener() {
        @Override
        public void onReady(YouTubePlayer youTubePlayer) {
            mYTplayer = youTubePlayer;
            initializePlayer();
        }
    };

    /**
     * One instance, so the player view keeps a single full-screen listener however often
     * initializePlayer runs.
     */
    YouTubePlayerFullScreenListener fullScreenListener = new YouTubePlayerFullScreenListener() {
        @Override
        public void onYouTubePlayerEnterFullScreen() {
            onFullScreenToggleRequested();
        }

        @Override
        public void onYouTubePlayerExitFullScreen() {
            onFullScreenToggleRequested();
        }
    };

    /**
     * Stops background music first, then loads mVideoId from second 0 only when the network is up
     * and both the view and the player exist; without a network it only shows a toast.
     */
    private void initializePlayer() {
        Utils.stopBackgroundMusic(this);
        if (!NetworkUtility.getInstance().isNetworkAvailable(this)) {
            showToast(this, getString(R.string.no_internet_connection));
        } else {
            if (youTubePlayerView != null && mYTplayer != null) {
                if (!TextUtils.isEmpty(mVideoId)) {
                    mYTplayer.loadVideo(mVideoId, 0);
                    mYTplayer.addListener(new YouTubePlayerListener() {
                        @Override
                        public void onReady(@NonNull YouTubePlayer youTubePlayer) {

                        }

                        @Override
                        public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {

                        }

                        @Override
                        public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {

                        }

                        @Override
                        public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {

                        }

                        @Override
                        public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {

                        }

                        @Override
                        public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {

                        }

                        @Override
                        public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {

                        }

                        @Override
                        public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float loadedFraction) {

                        }

                        @Override
                        public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {

                        }

                        @Override
                        public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {

                        }
                    });

                    // Hooks full-screen button presses to onFullScreenToggleRequested once a video
                    // has been loaded.
                    youTubePlayerView.addFullScreenListener(fullScreenListener);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A landscape configuration that arrives while a back press is being handled is ignored,
        // so the player stays in portrait layout during the three-second lock.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isBackPressEnable) {
                setPlayerToLandscape();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPlayerToPortrait();
        }
    }

    /**
     * Leaves full screen: it shows the navigation bar and toolbar, clears the window's full-screen
     * flag and restores the player height. After a back press, the orientation stays locked to
     * portrait for 3000 ms before it is released, so a device still held sideways does not rotate
     * straight back into landscape.
     */
    private void setPlayerToPortrait() {
        setFullScreenInternal(false);
        isButtonClick = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Utils.hasNavBar(this)) {
            Utils.showNavigationBar(this);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setPlayerHeightDynamically();
        toolbar.setVisibility(View.VISIBLE);
        if (!isBackPressEnable) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    isBackPressEnable = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }, 3000);
        }
    }

    /**
     * Enters full screen: it hides the toolbar and, when present, the navigation bar, and sizes
     * the player to the whole display. The navigation bar height is added to the width because the
     * hidden bar frees that space; for example a display width of 1920 px with a 126 px bar gives
     * 2046 px.
     */
    private void setPlayerToLandscape() {
        int navbarHeight = 0;
        setFullScreenInternal(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (Utils.hasNavBar(this)) {
            Utils.hideNavigationBar(this);
            navbarHeight = Utils.getNavigationBarHeight(this);
        }
        ViewGroup.LayoutParams params = youTubePlayerView.getLayoutParams();
        int widthPixels = display.getWidth();
        int heightPixels = display.getHeight();
        params.width = widthPixels + navbarHeight;
        params.height = heightPixels;
        youTubePlayerView.setLayoutParams(params);
        toolbar.setVisibility(View.GONE);
        // After a physical rotation with auto-rotate on, the orientation is released again so that
        // turning the device back can return to portrait. After a button press it stays locked to
        // landscape.
        if (getRotationScreenFromSettingsIsEnabled(this)) {
            if (!isButtonClick) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /**
     * Returns true only when the system auto-rotate setting reads 1; a missing setting is logged
     * and counts as off.
     */
    public static boolean getRotationScreenFromSettingsIsEnabled(Context context) {
        int accelerometerRotation = 0;
        try {
            accelerometerRotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return (accelerometerRotation == 1);
    }

    private void setFullScreenInternal(boolean willBeFullscreen) {
        this.mFullscreen = willBeFullscreen;
    }

    /**
     * The enter and exit callbacks both call this, so it flips mFullscreen itself instead of
     * relying on which callback fired. The requested orientation change then leads to the layout
     * work in setPlayerToLandscape or setPlayerToPortrait, and isButtonClick records that the
     * change came from a press.
     */
    private void onFullScreenToggleRequested() {
        setFullScreenInternal(!this.mFullscreen);
        if (this.mFullscreen) {
            isButtonClick = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isButtonClick = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back leaves full screen rather than the screen, and isBackPressEnable
        // starts the delayed orientation release in setPlayerToPortrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isBackPressEnable = true;
            onFullScreenToggleRequested();
        } else {
            // When the screen was opened from a push notification, back goes to HomeActivity
            // through launchActivityWithFinish instead of the default back action.
            if (notificationFlag) {
                launchActivityWithFinish(this, HomeActivity.class);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onInternetAvailable() {

    }

    @Override
    public void onInternetDisabled() {

    }

    /**
     * Only request code GET_VIDEO_DETAILS is handled. A null model shows the technical-error
     * toast. Any exception, including a failed cast, is swallowed after the progress is hidden.
     */
    @Override
    public void onResponseListener(int requestCode, Object responseModel) {
        try {
            hideProgress();
            if (requestCode == RequestCode.GET_VIDEO_DETAILS) {
                if (responseModel != null) {
                    hideProgress();
                    ArticleDetailResponseModel articleDetailResponseModel = (ArticleDetailResponseModel) responseModel;
                    if (responseModel != null) {
                        setConsumptionData(articleDetailResponseModel);
                    }
                } else {
                    showToast(this, getString(R.string.technical_error));
                }
            }
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Only non-empty fields are applied, so views keep their layout defaults for anything the
     * response leaves out.
     */
    private void setConsumptionData(ArticleDetailResponseModel articleDetailResponseModel) {
        if (!TextUtils.isEmpty(articleDetailResponseModel.getYoutubeVideoId())) {
            mVideoId = articleDetailResponseModel.getYoutubeVideoId();
            // Hands over the player once it is ready, so the video loads whether the response
            // arrives before or after the player.
            youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
                @Override
                public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                    mYTplayer = youTubePlayer;
                    initializePlayer();
                }
            });
        }
        if (!TextUtils.isEmpty(articleDetailResponseModel.getTitle())) {
            headline.setText(articleDetailResponseModel.getTitle());
        }
        if (!TextUtils.isEmpty(articleDetailResponseModel.getUpdatedtime())) {
            publish_details.setText(articleDetailResponseModel.getUpdatedtime());
        }
        if (!TextUtils.isEmpty(articleDetailResponseModel.getDetail())) {
            initializeWebView(articleDetailResponseModel.getDetail());
        }
        if (!TextUtils.isEmpty(articleDetailResponseModel.getSocialSharingURL())) {
            sharingUrl = articleDetailResponseModel.getSocialSharingURL();
        }
        // The related section and its headline stay hidden unless the list has at least one entry.
        if (articleDetailResponseModel.getRelatedArticles() != null && articleDetailResponseModel.getRelatedArticles().size() > 0) {
            setRecyclerView(articleDetailResponseModel.getRelatedArticles());
        }
    }

    private void setRecyclerView(List<RelatedArticle> relatedArticles) {
        relatedHeadlineLayout.setVisibility(View.VISIBLE);
        // A second response reuses the existing adapter and replaces its list instead of attaching
        // a new adapter.
        if (relatedVideoAdapter != null) {
            relatedVideoAdapter.setRelatedDataList(relatedArticles);
            relatedVideoAdapter.notifyDataSetChanged();
        } else {
            relatedVideoAdapter = new RelatedVideoAdapter(this, relatedArticles);
            related_recyclerview.setAdapter(relatedVideoAdapter);
        }
    }

    @Override
    public void onErrorListener(int requestCode, String message) {
        // Handles errors for any request code the same way, with the generic technical-error
        // toast.
        hideProgress();
        showToast(this, getString(R.string.technical_error));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.ivArticleShare:
                // sharingUrl is only set once a response with a sharing URL has arrived; before
                // that, the share button shows a try-later toast.
                if (!TextUtils.isEmpty(sharingUrl)) {
                    ShareUtility.getInstance().shareNews(this, sharingUrl);
                } else {
                    ToastUtility.showToast(this, getString(R.string.try_later));
                }
                break;
        }

    }
}
