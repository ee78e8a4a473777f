/*
 * Shows one tab's photo feed as a vertical list of news-type groups. The tab comes from the
 * fragment arguments. Its URL is requested once the view exists and again on pull-to-refresh, and
 * the reply comes back through onResponseListener or onErrorListener under the photo request code.
 * A non-empty reply fills or updates a single adapter that is kept across refreshes, and an empty
 * one shows the no-information text. An error shows the server-error text only while that adapter
 * holds no rows.
 */
package com.calnetra.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calnetra.live.R;
import com.calnetra.live.adapter.PhotoParentFragmentAdapter;
import com.calnetra.live.basecontrols.BaseFragment;
import com.calnetra.live.model.HomeResponseModel;
import com.calnetra.live.model.NewsTypeModel;
import com.calnetra.live.model.TabModel;
import com.calnetra.live.network.NetworkCheck;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.RequestCode;

import java.util.List;

import sdk.utils.wd.network.NetworkUtility;

public class PhotoFragment extends BaseFragment {
  private TextView mNoInformation, mServerError;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  private RecyclerView mRecyclerView;
  /**
   * Read from the arguments under AppConstants.KEY_TAB; it stays null when no arguments are set,
   * and then both the first load and pull-to-refresh skip the request.
   */
  private TabModel mTabModel;
  /**
   * Created on the first successful reply and reused after that; its item count decides whether an
   * error hides the list.
   */
  private PhotoParentFragmentAdapter photoParentFragmentAdapter;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_photo, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mNetworkUtility = NetworkUtility.getInstance();
    // Registers this fragment as a callback on the shared NetworkUtility instance before any
    // request is made.
    mNetworkUtility.registerCallback(this);

    // getTabData must run before the check below reads mTabModel, and initView before the else
    // branch writes to mNoInformation.
    getTabData();
    initView(view);
    if (NetworkCheck.isNetworkAvailable(mContext) && mTabModel != null && !TextUtils
        .isEmpty(mTabModel.getUrl())) {
      showProgress();
      // The request code must match the code checked in onResponseListener, or the response is
      // dropped.
      getHomeNewsData(RequestCode.PHOTO_LIST_REQUEST_CODE, mTabModel.getUrl());
    } else {
      mNoInformation.setVisibility(View.VISIBLE);
      // With network but no usable tab URL the text is no-information; without network it is
      // no-internet, whatever the tab holds.
      mNoInformation.setText(getString(NetworkCheck.isNetworkAvailable(mContext)
          ? R.string.no_information_found : R.string.no_internet_connection));
    }
  }

  private void getTabData() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      mTabModel = (TabModel) bundle.getSerializable(AppConstants.KEY_TAB);
    }
  }

  private void initView(View view) {
    mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    mNoInformation = view.findViewById(R.id.tv_no_information_found);
    mServerError = view.findViewById(R.id.tv_server_error);
    mRecyclerView = view.findViewById(R.id.home_recyclerview);
    progressBar = view.findViewById(R.id.progressBar);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    mRecyclerView.setLayoutManager(linearLayoutManager);

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Pull-to-refresh is only enabled while the list is at its top
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
            0 :
            recyclerView.getChildAt(0).getTop();
        // Example: if the first visible row has scrolled 40 px above the top, getTop returns -40
        // and refresh is disabled; an empty list counts as being at the top (0).
        mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
      }

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }
    });

    setClickListener();
  }

  private void setClickListener() {
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        if (NetworkCheck.isNetworkAvailable(mContext) && mTabModel != null && !TextUtils
            .isEmpty(mTabModel.getUrl())) {
          getHomeNewsData(RequestCode.PHOTO_LIST_REQUEST_CODE, mTabModel.getUrl());
        } else {
          // No request is made here, so no callback will arrive; the spinner started by the
          // gesture has to be stopped directly.
          mSwipeRefreshLayout.setRefreshing(false);
        }
      }
    });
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
    try {
      // Both indicators are cleared before the request code is checked, so any reply ends the
      // first-load progress and the pull spinner.
      if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
      hideProgress();
      if (requestCode == RequestCode.PHOTO_LIST_REQUEST_CODE) {
        if (responseModel != null) {
          // A reply of another type throws ClassCastException here; the catch below logs it, and
          // the indicators are already hidden.
          HomeResponseModel homeResponseModel = (HomeResponseModel) responseModel;
          if (homeResponseModel != null) {
            List<NewsTypeModel> homeNewsList = homeResponseModel.getNewsTypeList();
            if (homeNewsList != null && homeNewsList.size() > 0) {
              mNoInformation.setVisibility(View.GONE);
              setRecyclerView(homeNewsList);
              mRecyclerView.setVisibility(View.VISIBLE);
              mServerError.setVisibility(View.GONE);
            } else {
              // A null or empty group list shows the no-information text, and the list and
              // server-error text keep their previous visibility.
              mNoInformation.setVisibility(View.VISIBLE);
            }
          }
        } else {
          // A null reply for this request code only shows a toast and leaves the views as they
          // are.
          showToast(mContext, getString(R.string.technical_error));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setRecyclerView(List<NewsTypeModel> newsList) {
    // The first call creates the adapter and attaches it; later calls hand the new list to the
    // same adapter and redraw every row.
    if (photoParentFragmentAdapter != null) {
      photoParentFragmentAdapter.setNewsList(newsList);
      photoParentFragmentAdapter.notifyDataSetChanged();
    } else {
      photoParentFragmentAdapter = new PhotoParentFragmentAdapter(mContext, newsList);
      mRecyclerView.setAdapter(photoParentFragmentAdapter);
    }
  }

  @Override public void onErrorListener(int requestCode, String error) {
    try {
      if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
      hideProgress();
      // Example: if a refresh fails after 5 groups were loaded, those 5 rows stay visible; if the
      // first load fails, the server-error text is shown instead.
      if (photoParentFragmentAdapter != null && photoParentFragmentAdapter.getItemCount() > 0) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mServerError.setVisibility(View.GONE);
      } else {
        mRecyclerView.setVisibility(View.GONE);
        mServerError.setVisibility(View.VISIBLE);
      }
      mNoInformation.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
