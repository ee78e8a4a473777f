/*
 * Builds a second row of tabs for a category. The category tab's URL from the arguments is fetched
 * once when the view is created, and the categories that come back become pages of a ViewPager
 * linked to a custom tab strip. The pager adapter is created only on the first non-empty reply and
 * is not replaced, so later replies do not change the pages. Error text is shown only while no
 * adapter exists.
 */
package com.calnetra.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calnetra.live.R;
import com.calnetra.live.adapter.SubTabsViewPagerAdapter;
import com.calnetra.live.basecontrols.BaseFragment;
import com.calnetra.live.customview.CustomSubTabLayout;
import com.calnetra.live.model.TabModel;
import com.calnetra.live.model.TabResponseModel;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.RequestCode;

import java.util.List;

import sdk.utils.wd.network.NetworkUtility;

public class SubTabCategoryFragment extends BaseFragment {

  private TextView mErrorMessage;
  private ViewPager mViewPager;
  private CustomSubTabLayout mTabLayout;
  private TabModel mTabModel;
  /**
   * Set only when the tab carries a non-empty URL; otherwise it stays null, and with network
   * available getTabsResponse then neither requests nor shows anything.
   */
  private String mCategoryTabUrl;
  private SubTabsViewPagerAdapter subTabsViewPagerAdapter;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sub_tab_category, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mNetworkUtility = NetworkUtility.getInstance();
    mNetworkUtility.registerCallback(this);
    getTabData();
    initView(view);
    getTabsResponse(true);
  }

  private void getTabData() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      mTabModel = (TabModel) bundle.getSerializable(AppConstants.KEY_TAB);
      if (mTabModel != null && !TextUtils.isEmpty(mTabModel.getUrl())) {
        mCategoryTabUrl = mTabModel.getUrl();
      }
    }
  }

  private void initView(View view) {
    mErrorMessage = view.findViewById(R.id.errorMessage);
    progressBar = view.findViewById(R.id.progressBar);
    mViewPager = view.findViewById(R.id.view_pager);
    mTabLayout = view.findViewById(R.id.tabs);
    // The tab strip is linked to the pager before any adapter exists; createTabs fills in the tabs
    // later, once categories arrive.
    mTabLayout.setupWithViewPager(mViewPager);
  }

  private void getTabsResponse(boolean isShowProgress) {
    // A missing network is checked first, so the no-internet message appears even when the URL is
    // also missing.
    if (!(NetworkUtility.getInstance().isNetworkAvailable(mContext))) {
      showErrorMessage(getString(R.string.no_internet_connection));
    } else {
      if (!TextUtils.isEmpty(mCategoryTabUrl)) {
        // Only the first load from onViewCreated passes true.
        if (isShowProgress) {
          showProgress();
        }
        // The request code must match the code checked in onResponseListener and onErrorListener.
        getAllTabs(RequestCode.GET_SUB_TABS_LIST, mCategoryTabUrl);
      }
    }
  }

  private void showErrorMessage(String message) {
    try {
      // Once the pager has been built, errors leave the existing pages on screen and only the
      // progress bar is hidden.
      if (subTabsViewPagerAdapter == null) {
        mErrorMessage.setVisibility(View.VISIBLE);
        mErrorMessage.setText(message);
      }
      hideProgress();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void updateFragment() {

  }

  @Override public void refreshFragment() {

  }

  @Override public boolean onBackPress() {
    return false;
  }

  @Override public void setScrollToZero() {

  }

  @Override public void onInternetAvailable() {
  }

  @Override public void onInternetDisabled() {

  }

  @Override public void onResponseListener(int requestCode, Object responseModel) {
    // A null reply or any other request code is ignored, so the progress bar is left as it is.
    if (requestCode == RequestCode.GET_SUB_TABS_LIST && responseModel != null) {
      try {
        hideProgressIndicators();
        TabResponseModel tabResponseModel = (TabResponseModel) responseModel;
        if (tabResponseModel.getCategories() != null && tabResponseModel.getCategories().size() > 0) {
          createViewPager(tabResponseModel.getCategories());
        } else {
          showErrorMessage(getString(R.string.no_information_found));
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        // A failed cast or a failure while building the pager still clears the progress bar and
        // the error text.
        hideProgressIndicators();
      }
    }
  }

  private void createViewPager(List<TabModel> categories) {
    // Skipped when the fragment has no host activity; the pages are added through the child
    // fragment manager, which needs one.
    if (getActivity() != null) {
      if (subTabsViewPagerAdapter == null) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; with an offscreen
        // limit of 1, the neighbouring page on each side is created but not resumed.
        subTabsViewPagerAdapter = new SubTabsViewPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, categories);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(subTabsViewPagerAdapter);
        createTabs(categories);
      }
    }
  }

  private void createTabs(List<TabModel> categories) {
    if (categories != null && categories.size() > 0) {
      for (int index = 0; index < categories.size(); index++) {
        // Each category name is passed with its list index, the same order the pager adapter
        // received the list in; three categories give tabs 0, 1 and 2.
        mTabLayout.setCustomTab(categories.get(index).getCategoryName(), index);
      }
      // The first tab is selected after all tabs are added, so the strip starts on the first
      // category.
      TabLayout.Tab tab = mTabLayout.getTabAt(0);
      if (tab != null) {
        tab.select();
      }
    }
  }

  private void hideProgressIndicators() {
    mErrorMessage.setVisibility(View.GONE);
    hideProgress();
  }

  @Override public void onErrorListener(int requestCode, String error) {
    // isAdded is checked because getString needs an attached fragment; the retry text only appears
    // while no pages exist.
    if (getActivity() != null && isAdded() && requestCode == RequestCode.GET_SUB_TABS_LIST) {
      showErrorMessage(getString(R.string.please_retry));
    }
  }
}
