/*
 * Shows one news article. The article id from the launching intent is put into the article-detail
 * URL from the cached config, the detail request is sent through the base activity, and the parsed
 * response fills the headline, image, timestamp, reporter line, an HTML body in a WebView and an
 * optional related-articles list. initViews must run before the request because
 * getFormattedHtmlForWebview writes to mWebSettings and the response handlers use the views it
 * looks up. getIntentData must run before getUrl so newsID is set. The share button uses the
 * sharing URL stored from the response, and the notification flag from the intent sends Back to
 * the home screen.
 */
package com.calnetra.live.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.R;
import com.calnetra.live.adapter.RelatedNewsAdapter;
import com.calnetra.live.basecontrols.BaseActivity;
import com.calnetra.live.model.ArticleDetailResponseModel;
import com.calnetra.live.model.ConfigModel;
import com.calnetra.live.model.RelatedArticle;
import com.calnetra.live.network.NetworkCheck;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.CustomWebChromeClient;
import com.calnetra.live.utils.CustomWebViewClient;
import com.calnetra.live.utils.ImageLoaderUtils;
import com.calnetra.live.utils.RequestCode;
import com.calnetra.live.utils.ShareUtility;
import com.calnetra.live.utils.SharedPreferencesKey;
import com.calnetra.live.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sdk.utils.wd.network.NetworkUtility;
import sdk.utils.wd.toast.ToastUtility;
import sdk.utils.wd.utils.ValidationUtility;

public class ArticleConsumptionActivity extends BaseActivity implements View.OnClickListener {
    private TextView mNoInformation, news_headline, reporter_name, tvLast_modified;
    private ImageView backButton, ivArticleShare, news_image;
    private WebView mWebView;
    private WebSettings mWebSettings;
    private RelativeLayout relatedHeadlineLayout;
    private String newsID, sharingUrl;
    private RecyclerView related_recyclerview;
    private ScrollView scroll_view;

    private RelatedNewsAdapter relatedNewsAdapter;
    /**
     * True when the intent's PUSH_NOTIFICATION extra is set; onBackPressed then opens HomeActivity
     * instead of the default back behaviour.
     */
    private boolean notificationFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_consumption);
        // Registers this activity for connectivity callbacks; onInternetAvailable and
        // onInternetDisabled receive them and do nothing here.
        mNetworkUtility = NetworkUtility.getInstance();
        mNetworkUtility.registerCallback(this);
        initViews();
        getIntentData();
        getResponse();
        RelativeLayout adView = findViewById(R.id.adRelativeLayout);
        loadBannerAds(adView);
    }

    /**
     * Starts the detail request only when a connection exists. Offline, the no-information text
     * shows the no-internet message and nothing is retried, since the connectivity callbacks are
     * empty.
     */
    private void getResponse() {
        if (NetworkCheck.isNetworkAvailable(this)) {
            showProgress();
            getArticleResponseData(RequestCode.GET_ARTICLE_DETAILS, getUrl());
        } else {
            mNoInformation.setVisibility(View.VISIBLE);
            mNoInformation.setText(getString(R.string.no_internet_connection));
        }


    }

    private String getUrl() {
        String url = "";
        ConfigModel configModel = mSharedPreferenceManager.getObject(SharedPreferencesKey.CONFIG_RESPONSE, ConfigModel.class);
        if (configModel != null) {
            url = configModel.getArticleDetail();
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(newsID)) {
                url = url.replaceAll("@@id@@", newsID);
            }
        }
        return url;

    }


    private void getIntentData() {
        if (getIntent() != null) {
            notificationFlag = getIntent().getBooleanExtra(AppConstants.PUSH_NOTIFICATION, false);
            // Leaves newsID null when the ARTICLE_ID extra is missing or empty, which makes getUrl
            // skip the id substitution.
            if (!ValidationUtility.isEmptyOrNull(getIntent().getStringExtra(AppConstants.ARTICLE_ID))) {
                newsID = getIntent().getStringExtra(AppConstants.ARTICLE_ID);
            }
        }
    }

    private void initViews() {
        mNoInformation = findViewById(R.id.tv_no_information_found);
        ivArticleShare = findViewById(R.id.ivArticleShare);
        ivArticleShare.setVisibility(View.VISIBLE);
        ivArticleShare.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        relatedHeadlineLayout = findViewById(R.id.relatedHeadlineLayout);
        scroll_view = findViewById(R.id.scroll_view);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        news_image = findViewById(R.id.news_image);
        news_headline = findViewById(R.id.news_headline);
        tvLast_modified = findViewById(R.id.tvLast_modified);
        reporter_name = findViewById(R.id.reporter_name);
        mWebView = findViewById(R.id.news_Details);
        related_recyclerview = findViewById(R.id.related_recyclerview);
        // The related list is laid out vertically; its adapter is attached later in
        // setRecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        related_recyclerview.setLayoutManager(linearLayoutManager);
        mWebSettings = mWebView.getSettings();
        mWebSettings.setDefaultFontSize(18);
        mWebView.setWebChromeClient(new CustomWebChromeClient(this));
        CustomWebViewClient customWebViewClient = new CustomWebViewClient(mWebView, this);
        customWebViewClient.setProgressBar(progressBar);
        mWebView.setWebViewClient(customWebViewClient);
        mWebSettings.setUserAgentString("");
    }

    public void initializeWebView(String detail) {
        String htmlString = getFormattedHtmlForWebview(detail);
        loadDataInWebView(htmlString, mWebView);
    }

    /**
     * Wraps the formatted HTML in one more html/body shell that sets dark text on a white
     * background. Because the base URL is null, relative links and resources in the article
     * resolve against about:blank.
     */
    private void loadDataInWebView(String strHtml, WebView webview) {
        String body = "<html><head><style type=\"text/css\">body{color: #161616; background-color: #ffffff;}</style></head><body>";

        String webString = body + strHtml + "</body></html>";
        webview.loadDataWithBaseURL(null, webString, "text/html; charset=UTF-8", "utf-8", null);
    }

    private String getFormattedHtmlForWebview(String detail) {
        String htmlVal = Utils.getFormattedHtmlString(detail);
        // Repeats until no '&amp;' remains, so multiply escaped text collapses fully:
        // '&amp;amp;lt;' becomes '&amp;lt;', then '&lt;', and the next line turns that into '<'.
        while (htmlVal.contains("&amp;"))
            htmlVal = htmlVal.replaceAll("&amp;", "&");
        // These entities are decoded after the '&amp;' pass, so escaped markup becomes real tags
        // that the WebView renders. '&nbsp;' becomes a plain space and each '</p><br />' pair is
        // dropped.
        htmlVal = htmlVal.replaceAll("&lt;", "<");
        htmlVal = htmlVal.replaceAll("&gt;", ">");
        htmlVal = htmlVal.replaceAll("&rdquo;", "”");
        htmlVal = htmlVal.replaceAll("&ldquo;", "“");
        htmlVal = htmlVal.replaceAll("&rsquo;", "’");
        htmlVal = htmlVal.replaceAll("&lsquo;", "‘");
        htmlVal = htmlVal.replaceAll("&nbsp;", " ");
        htmlVal = htmlVal.replaceAll("&mdash;", "—");
        htmlVal = htmlVal.replaceAll("</p><br />", "");
        htmlVal = htmlVal.replaceAll("&quot;", "\"");

        String head = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/Lato/Lato-Regular.ttf\")}body {font-family: MyFont; line-height: 30px;}  a { color: #02C8FA; }</style></head><body style='text-align:justify;'>";
        String tail = "</body></html>";
        String htmlString = head + htmlVal.trim() + tail;
        // JavaScript is switched on here, as a side effect of formatting, before the page with the
        // appended script resource is loaded.
        mWebSettings.setJavaScriptEnabled(true);
        // Rewrites every width attribute, quoted or not, to 100%: width="640" and width=640 both
        // become width=100%, so embedded elements fit the screen width.
        htmlString = htmlString.replaceAll("width=\"?[0-9]+\"?", "width=100%");
        String scriptInstagram = getString(R.string.scriptInstagram);
        htmlString = htmlString + scriptInstagram;
        // The trailing style rule forces images to full width with proportional height, overriding
        // inline sizes.
        htmlString = htmlString + "<style>img{width:100% !important; height: auto}</style>";
        return htmlString;
    }

    /**
     * Hides the progress and the no-information text, casts the model and fills the screen. A null
     * model shows the technical-error toast. Any exception while filling, such as a wrong model
     * type or an update time that cannot be parsed, is caught and shown as the same toast, and
     * whatever was already filled stays in place.
     */
    @Override
    public void onResponseListener(int requestCode, Object responseModel) {
        try {
            hideProgress();
            mNoInformation.setVisibility(View.GONE);
            if (requestCode == RequestCode.GET_ARTICLE_DETAILS) {
                if (responseModel != null) {
                    hideProgress();
                    ArticleDetailResponseModel articleDetailResponseModel = (ArticleDetailResponseModel) responseModel;
                    if (responseModel != null)
                        setConsumptionData(articleDetailResponseModel);
                } else {
                    showToast(this, getString(R.string.technical_error));
                }
            }
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
            showToast(this, getString(R.string.technical_error));
        }
    }

    /**
     * Fills each part only when its field is non-empty, so missing fields leave the layout's
     * defaults. The scroll view is made visible first.
     */
    private void setConsumptionData(ArticleDetailResponseModel articleDetailResponseModel) throws ParseException {
        scroll_view.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(articleDetailResponseModel.getImageUrl())) {
            ImageLoaderUtils.getInstance().showImage(this, articleDetailResponseModel.getImageUrl(), news_image);
        }

        if (!TextUtils.isEmpty(articleDetailResponseModel.getTitle())) {
            news_headline.setText(articleDetailResponseModel.getTitle());
        }

        if (!TextUtils.isEmpty(articleDetailResponseModel.getUpdatedtime())) {
            String deliveryDate = articleDetailResponseModel.getUpdatedtime();
            // Converts a 24-hour 'yyyy-MM-dd HH:mm:ss' server time into day, short month name,
            // year and a 12-hour time with an AM/PM marker, in the device's default locale. A time
            // that does not match this pattern throws ParseException, which onResponseListener
            // catches.
            SimpleDateFormat dateFormatprev = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = dateFormatprev.parse(deliveryDate);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm aaa");
            String changedDate = dateFormat.format(d);
            tvLast_modified.setText(changedDate);
        }
        if (!TextUtils.isEmpty(articleDetailResponseModel.getEditorname())) {
            reporter_name.setTypeface(null, Typeface.BOLD);
            // Prefixes the editor name with a fixed label and shows it in bold.
            reporter_name.setText("रिपोर्टर : " + articleDetailResponseModel.getEditorname());
        }

        if (!TextUtils.isEmpty(articleDetailResponseModel.getDetail())) {
            initializeWebView(articleDetailResponseModel.getDetail());
        }

        // Stores the sharing URL only when it is non-empty; otherwise sharingUrl keeps its
        // previous value, which is null on the first load.
        if (!TextUtils.isEmpty(articleDetailResponseModel.getSocialSharingURL())) {
            sharingUrl = articleDetailResponseModel.getSocialSharingURL();
        }

        if (articleDetailResponseModel.getRelatedArticles() != null && articleDetailResponseModel.getRelatedArticles().size() > 0) {
            setRecyclerView(articleDetailResponseModel.getRelatedArticles());
        }
    }

    /**
     * <h3>this setRecyclerView is used to set the data to RecyclerView</h3>
     */
    private void setRecyclerView(List<RelatedArticle> relatedArticles) {
        // On later calls the existing adapter is reused, with its data replaced and refreshed; an
        // adapter is created and attached only the first time.
        relatedHeadlineLayout.setVisibility(View.VISIBLE);
        if (relatedNewsAdapter != null) {
            relatedNewsAdapter.setRelatedDataList(relatedArticles);
            relatedNewsAdapter.notifyDataSetChanged();
        } else {
            relatedNewsAdapter = new RelatedNewsAdapter(this, relatedArticles);
            related_recyclerview.setAdapter(relatedNewsAdapter);
        }
    }

    /**
     * A failed request shows the technical-error text in place of the article, and no retry is
     * made.
     */
    @Override
    public void onErrorListener(int requestCode, String error) {
        hideProgress();
        mNoInformation.setVisibility(View.VISIBLE);
        mNoInformation.setText(getString(R.string.technical_error));
    }

    @Override
    public void onInternetAvailable() {

    }

    @Override
    public void onInternetDisabled() {

    }

    /**
     * With the notification flag set, Back opens HomeActivity through launchActivityWithFinish
     * instead of simply closing this activity; otherwise the default behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (notificationFlag)
            launchActivityWithFinish(this, HomeActivity.class);
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The back icon follows the same path as the system Back key, including the notification
        // redirect.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.ivArticleShare:
                // sharingUrl is set only after a response with a sharing URL has arrived; before
                // that, or if the response has none, the try-later toast is shown.
                if (!TextUtils.isEmpty(sharingUrl)) {
                    ShareUtility.getInstance().shareNews(this, sharingUrl);
                } else {
                    ToastUtility.showToast(this, getString(R.string.try_later));
                }
                break;
        }
    }
}
