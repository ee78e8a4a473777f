/*
 * Lists the news sections for one tab in a RecyclerView with pull-to-refresh. onViewCreated reads
 * the tab from the arguments and binds the views; when online with a non-empty URL, it starts a
 * request through the inherited getHomeNewsData. The result returns through onResponseListener or
 * onErrorListener, which stop both progress indicators and choose among the list, the
 * no-information text and the server-error text. A swipe repeats the same request without the
 * centre progress bar. The adapter is created on the first non-empty response and reused
 * afterwards.
 */
package com.calnetra.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calnetra.live.R;
import com.calnetra.live.adapter.CategoryParentFragmentAdapter;
import com.calnetra.live.basecontrols.BaseFragment;
import com.calnetra.live.model.HomeResponseModel;
import com.calnetra.live.model.NewsTypeModel;
import com.calnetra.live.model.TabModel;
import com.calnetra.live.network.NetworkCheck;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.RequestCode;

import java.util.List;

import sdk.utils.wd.network.NetworkUtility;

/**
 * Shows one tab's news list, loaded from the URL in the "key_tab" argument under request code
 * COMMON_NEWS_REQUEST_CODE.
 */
public class CategoryFragment extends BaseFragment {
    /**
     * Read once from the arguments; null when no arguments or no tab were passed, which blocks
     * every load.
     */
    private TabModel mTabModel;
    /**
     * Null until the first response with a non-empty list; onErrorListener uses its item count to
     * decide whether old rows stay visible.
     */
    private CategoryParentFragmentAdapter categoryFragmentAdapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNetworkUtility = NetworkUtility.getInstance();
        mNetworkUtility.registerCallback(this);
        // Tab data and views must be set up before the check below, which reads mTabModel and
        // writes mNoInformation; initView also assigns the inherited progressBar field before
        // showProgress runs.
        getTabData();
        initView(view);
        if (NetworkCheck.isNetworkAvailable(mContext) && mTabModel != null && !TextUtils.isEmpty(mTabModel.getUrl())) {
            showProgress();
            getHomeNewsData(RequestCode.COMMON_NEWS_REQUEST_CODE, mTabModel.getUrl());
        } else {
            mNoInformation.setVisibility(View.VISIBLE);
            // Online but without a tab URL shows no_information_found; offline shows
            // no_internet_connection.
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


    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mNoInformation;
    private TextView mServerError;
    private RecyclerView mRecyclerView;

    private void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mNoInformation = view.findViewById(R.id.tv_no_information_found);
        mServerError = view.findViewById(R.id.tv_server_error);
        mRecyclerView = view.findViewById(R.id.home_recyclerview);
        progressBar = view.findViewById(R.id.progressBar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top of the first laid-out row, or 0 for an empty list: a top of -40 disables
                // pull-to-refresh so a downward swipe scrolls the list, while 0 or more enables
                // it.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        setClickListener();
    }

    private void setClickListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the request can't be made, the spinner is stopped in the else branch
                // because no response callback will follow.
                if (NetworkCheck.isNetworkAvailable(mContext) && mTabModel != null && !TextUtils.isEmpty(mTabModel.getUrl())) {
                    getHomeNewsData(RequestCode.COMMON_NEWS_REQUEST_CODE, mTabModel.getUrl());
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    @Override
    public void updateFragment() {

    }

    @Override
    public void refreshFragment() {

    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void setScrollToZero() {

    }

    @Override
    public void onInternetAvailable() {

    }

    @Override
    public void onInternetDisabled() {

    }

    @Override
    public void onResponseListener(int requestCode, Object object) {
        // Both indicators are stopped before the request code is checked, so any response ends the
        // loading state; a failed cast to HomeResponseModel is caught and only printed.
        try {
            hideProgress();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (requestCode == RequestCode.COMMON_NEWS_REQUEST_CODE) {
                if (object != null) {
                    HomeResponseModel homeResponseModel = (HomeResponseModel) object;
                    if (homeResponseModel != null) {
                        List<NewsTypeModel> newsList = homeResponseModel.getNewsTypeList();
                        if (newsList != null && newsList.size() > 0) {
                            mNoInformation.setVisibility(View.GONE);
                            setRecyclerView(newsList);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mServerError.setVisibility(View.GONE);
                        } else {
                            // An empty or null list shows the no-information text but leaves the
                            // list and server-error views as they were.
                            mNoInformation.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A null response body shows a technical-error toast and changes no views.
                    showToast(mContext, getString(R.string.technical_error));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the first load, the same adapter is reused with a full data-set refresh, so later
     * refreshes keep one adapter instance on the list.
     */
    private void setRecyclerView(List<NewsTypeModel> newsList) {
        if (categoryFragmentAdapter != null) {
            categoryFragmentAdapter.setNewsList(newsList);
            categoryFragmentAdapter.notifyDataSetChanged();
        } else {
            categoryFragmentAdapter = new CategoryParentFragmentAdapter(mContext, newsList);
            mRecyclerView.setAdapter(categoryFragmentAdapter);
        }
    }

    @Override
    public void onErrorListener(int requestCode, String error) {
        try {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            hideProgress();
            // Rows from an earlier load stay on screen after a failed refresh; the server-error
            // text appears only when there are no rows to show.
            if (categoryFragmentAdapter != null && categoryFragmentAdapter.getItemCount() > 0) {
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
