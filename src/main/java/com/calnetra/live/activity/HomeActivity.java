/*
 * Builds the home screen from two lists, each fetched from a URL held in the stored config:
 * category tabs, each backed by a pager page, and side-menu entries shown in a drawer. Both lists
 * are first shown from local copies, the tabs from shared preferences and the menu from a file
 * cache. Each is then refreshed over the network when a connection exists. Network answers come
 * back through onResponseListener, which saves each list and rebuilds the pager or the drawer
 * adapter. onCreate must bind the views and read the config before either load starts, because
 * both loads use the views and the URLs.
 */
package com.calnetra.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.kosalgeek.android.caching.FileCacher;
import com.calnetra.live.R;
import com.calnetra.live.adapter.HomeViewPagerAdapter;
import com.calnetra.live.adapter.SideMenuItemAdapter;
import com.calnetra.live.basecontrols.BaseActivity;
import com.calnetra.live.customview.CustomTabLayout;
import com.calnetra.live.model.ConfigModel;
import com.calnetra.live.model.Menu;
import com.calnetra.live.model.SideMenuResponseModel;
import com.calnetra.live.model.TabResponseModel;
import com.calnetra.live.network.NetworkCheck;
import com.calnetra.live.utils.RequestCode;
import com.calnetra.live.utils.SharedPreferencesKey;

import java.util.List;

import sdk.utils.wd.dialog.AlertDialogUtility;
import sdk.utils.wd.dialog.DialogButtonListener;
import sdk.utils.wd.network.NetworkUtility;
import sdk.utils.wd.utils.ValidationUtility;

/**
 * Home screen with a side menu in a drawer and one pager tab per category. Request code
 * SPLASH_ACTIVITY_GET_TAB_DATA loads the tabs and GET_SIDE_MENU loads the side menu. Both answers
 * arrive in onResponseListener.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = HomeActivity.class.getSimpleName();
    private ViewPager mViewPager;
    private CustomTabLayout mTabLayout;
    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;
    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private RecyclerView mNavRecyclerView;
    /**
     * Created on the first menu load and reused for every later one.
     */
    private SideMenuItemAdapter navItemAdapter;
    private HomeViewPagerAdapter homeViewPagerAdapter;
    private TextView mNoInformationFound;
    /**
     * File cache of the last non-empty side menu received, so the drawer can be filled on the next
     * start before the network answers.
     */
    private FileCacher<List<Menu>> mSideMenuCacher;
    /**
     * Both URLs come from the stored config and stay null when no config has been saved.
     */
    private String mCategoryUrl, mSideMenuURL;
    private RelativeLayout mAdView;
    /**
     * Tab list currently shown, taken from the stored copy or the latest network answer.
     * createViewPager and createTabs both read it.
     */
    private TabResponseModel mTabResponseModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // onDestroy removes this callback registration again.
        mNetworkUtility = NetworkUtility.getInstance();
        mNetworkUtility.registerCallback(this);

        // The views and the menu cacher are created first, because both loads below use them.
        initViews();
        // Must run before getSideMenuData, because it sets mSideMenuURL. With no URL the menu
        // request is skipped and only a cached menu can be shown.
        checkConfigCacheData();
        getSideMenuData();
        mAdView = findViewById(R.id.adRelativeLayout);
        loadBannerAds(mAdView);

    }


    private void initViews() {

        mSideMenuCacher = new FileCacher<>(this, "SideMenuCache.txt");
        mAppBarLayout = findViewById(R.id.homeAppBarLayout);
        mNoInformationFound = findViewById(R.id.tv_no_information_found);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mToolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        ImageView ivNavigation = findViewById(R.id.iv_navigation);
        ivNavigation.setOnClickListener(this);
        mNavRecyclerView = findViewById(R.id.nav_drawer_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mNavRecyclerView.setLayoutManager(linearLayoutManager);
        mNavigationView = findViewById(R.id.navigation_view);
        mViewPager = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tabs);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * The first call creates the adapter. Later calls, such as the network refresh after a cached
     * menu was shown, put the new list into the same adapter and redraw all rows.
     */
    private void setNavRecyclerView(List<Menu> sideMenuItemList) {

        if (navItemAdapter == null) {
            navItemAdapter = new SideMenuItemAdapter(this, sideMenuItemList);
            mNavRecyclerView.setAdapter(navItemAdapter);
        } else {
            navItemAdapter.setMenuList(sideMenuItemList);
            navItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A cached menu is shown at once, so the drawer is filled without waiting for the network. A
     * read failure is only printed, and the drawer keeps what it had until the refresh arrives.
     */
    private void getSideMenuData() {

        if (mSideMenuCacher.hasCache()) {
            try {
                setNavRecyclerView(mSideMenuCacher.readCache());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cached menu is already visible, so the refresh runs without the progress bar and
            // replaces the menu when the answer arrives.
            if (mNetworkUtility.isNetworkAvailable(this) && !ValidationUtility.isEmptyOrNull(mSideMenuURL))
                getSideMenu(RequestCode.GET_SIDE_MENU, mSideMenuURL);
        } else {
            // With no cache and either no network or no URL, nothing is requested and the drawer
            // stays empty.
            if (mNetworkUtility.isNetworkAvailable(this) && !ValidationUtility.isEmptyOrNull(mSideMenuURL)) {
                showProgress();
                getSideMenu(RequestCode.GET_SIDE_MENU, mSideMenuURL);
            }
        }
    }

    private void checkConfigCacheData() {

        // Reads the config that SplashScreenActivity saved under CONFIG_RESPONSE. When none
        // exists, both URLs stay null.
        ConfigModel configModel = mSharedPreferenceManager.getObject(SharedPreferencesKey.CONFIG_RESPONSE, ConfigModel.class);
        if (configModel != null) {
            mCategoryUrl = configModel.getCategoryListing();
            mSideMenuURL = configModel.getSideMenu();
        }
        // Runs after the URLs are set, because the tab request needs mCategoryUrl.
        checkForOfflineData();
    }

    private void checkForOfflineData() {

        boolean offlineData = isDataAvailableForOffline(SharedPreferencesKey.TABS_KEY);

        // There are three cases. Stored tabs are shown at once and refreshed when online. With no
        // stored tabs but a connection, the progress bar shows until the answer arrives. With no
        // stored tabs and no connection, the no-connection message shows instead of the pager.
        if (offlineData) {

            hideProgress();
            loadWithOfflineData();
            if (NetworkCheck.isNetworkAvailable(getApplicationContext())) {
                getAllTabs(RequestCode.SPLASH_ACTIVITY_GET_TAB_DATA, mCategoryUrl);
            }

        } else if (NetworkCheck.isNetworkAvailable(getApplicationContext())) {
            mNoInformationFound.setVisibility(View.GONE);
            showProgress();
            getAllTabs(RequestCode.SPLASH_ACTIVITY_GET_TAB_DATA, mCategoryUrl);

        } else {
            hideProgress();
            mNoInformationFound.setVisibility(View.VISIBLE);
            mNoInformationFound.setText(getString(R.string.no_internet_connection));
        }
    }

    private void loadWithOfflineData() {

        // Reads the tab list that onResponseListener saved under TABS_KEY on an earlier successful
        // load.
        mTabResponseModel = mSharedPreferenceManager.getObject(SharedPreferencesKey.TABS_KEY, TabResponseModel.class);
        if ((mTabResponseModel.getCategories() != null) && (mTabResponseModel.getCategories().size() > 0))
            createViewPager();
    }

    private void createViewPager() {

        if ((mTabResponseModel != null) && (mTabResponseModel.getCategories() != null) && (mTabResponseModel.getCategories().size() > 0)) {

            // Each call builds a new adapter from the current list, so the pages match the tabs
            // that createTabs labels from it.
            homeViewPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mTabResponseModel.getCategories());

            // Keeps one page on each side of the current one alive, so at most three category
            // pages hold views at a time. The behaviour flag on the adapter lets only the visible
            // page reach the resumed state.
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setAdapter(homeViewPagerAdapter);
            // Called after setAdapter, because setupWithViewPager makes the tab row follow the
            // adapter and rebuild when the adapter changes. Setting the custom labels afterwards
            // keeps them from being replaced.
            createTabs();
        }
    }


    /**
     * Public, so code holding this activity can close the start-side drawer. The null check skips
     * the call when the drawer view was not bound.
     */
    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }


    private void createTabs() {

        if ((mTabResponseModel != null)) {

            // Tab i is labelled with the name of category i, matching page i of the adapter built
            // from the same list.
            for (int index = 0; index < mTabResponseModel.getCategories().size(); index++) {
                mTabLayout.setCustomTab(mTabResponseModel.getCategories().get(index).getCategoryName(), index);
            }

            // After every rebuild the first tab is selected, so a refresh returns the user to the
            // first category. getTabAt returns null when there are no tabs.
            TabLayout.Tab tab = mTabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
    }


    @Override
    public void onResponseListener(int requestCode, Object responseModel) {

        try {

            // Hidden first, so the progress bar goes away for either request, including one whose
            // answer is null.
            hideProgress();

            if (responseModel != null) {

                if (requestCode == RequestCode.SPLASH_ACTIVITY_GET_TAB_DATA) {
                    mNoInformationFound.setVisibility(View.GONE);
                    mTabResponseModel = (TabResponseModel) responseModel;
                    // Overwrites the stored tab list, which loadWithOfflineData shows on the next
                    // start before any network call.
                    mSharedPreferenceManager.putObject(SharedPreferencesKey.TABS_KEY, responseModel);
                    createViewPager();
                }


                if (requestCode == RequestCode.GET_SIDE_MENU && responseModel != null) {

                    SideMenuResponseModel sideMenuResponse = (SideMenuResponseModel) responseModel;
                    List<Menu> sideMenuItemList = sideMenuResponse.getMenu();

                    // A null or empty menu is neither cached nor shown, so the drawer keeps its
                    // previous items.
                    if (sideMenuItemList != null && sideMenuItemList.size() > 0) {

                        // An existing cache is cleared before the new list is written. A write
                        // failure is only printed, and the new list is still shown.
                        if (mSideMenuCacher.hasCache()) {
                            try {
                                mSideMenuCacher.clearCache();
                                mSideMenuCacher.writeCache(sideMenuItemList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                mSideMenuCacher.writeCache(sideMenuItemList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        setNavRecyclerView(sideMenuItemList);
                    }

                }
            } else {
                // A null answer for any request code is reported as a technical error.
                showToast(this, getString(R.string.technical_error));
            }
        } catch (Exception e) {
            // Any failure inside, such as an answer of an unexpected type failing its cast, is
            // printed and otherwise ignored.
            e.printStackTrace();
        }

    }

    @Override
    public void onErrorListener(int requestCode, String error) {
        // Only the tab request hides the progress bar here. Errors for other request codes are not
        // acted on.
        if (requestCode == RequestCode.SPLASH_ACTIVITY_GET_TAB_DATA)
            try {
                hideProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onInternetAvailable() {

    }

    @Override
    public void onInternetDisabled() {


    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_navigation) {
            // Opens the drawer only when it is closed, so taps while it is open change nothing.
            if (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetworkUtility != null) {
            mNetworkUtility.unregisterCallback(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does it ask
        // whether to leave the app.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        DialogButtonListener dialogButtonListener = new DialogButtonListener() {
            @Override
            public void onPositiveButtonClick() {
                // finishAffinity finishes this activity and every activity below it in the task
                // with the same affinity. The app therefore closes instead of returning to an
                // earlier screen.
                finishAffinity();
            }

            @Override
            public void onNegativeButtonClick() {

            }

            @Override
            public void onNeutralButtonClick() {

            }
        };
        AlertDialogUtility.getInstance().showAlertDialog(this,
                getString(R.string.header_title),
                getString(R.string.exit_alert_message),
                getString(R.string.exit_alert_positive_text),
                getString(R.string.exit_alert_negative_text),
                dialogButtonListener, true);
    }


}
