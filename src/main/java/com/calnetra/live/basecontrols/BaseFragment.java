/*
 * Gives each fragment subclass shared helpers and two asynchronous Retrofit requests whose results
 * reach the abstract onResponseListener and onErrorListener, tagged with the caller's requestCode.
 * onCreate builds the NetworkInterface and SharedPreferenceManager from the host activity, so
 * requests and isDataAvailableForOffline work only after it has run. NetworkListener callbacks are
 * forwarded to onInternetAvailable and onInternetDisabled. The remaining abstract methods declare
 * update, refresh, scroll-to-top and back-press hooks that every subclass must implement.
 */
package com.calnetra.live.basecontrols;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.R;
import com.calnetra.live.model.HomeResponseModel;
import com.calnetra.live.model.TabResponseModel;
import com.calnetra.live.network.NetworkClient;
import com.calnetra.live.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sdk.utils.wd.network.NetworkListener;
import sdk.utils.wd.network.NetworkUtility;
import sdk.utils.wd.utils.SharedPreferenceManager;

public abstract class BaseFragment extends Fragment implements NetworkListener {

    public static final String TAG = BaseFragment.class.getSimpleName();
    public static boolean isHighImpactEnabled = false;
    public ProgressBar progressBar = null;
    public TextView mErrorMessage = null;
    public String mScreenName;
    public String mScrollDepth;
    public long mResumeTime;
    public Context mContext;
    public NetworkUtility mNetworkUtility;
    protected int mTotalItems;
    public SharedPreferenceManager mSharedPreferenceManager;
    private NetworkInterface mNetworkInterface;


    public BaseFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createNecessaryInstances();
        // Overwrites the context stored in onAttach with the host activity returned by
        // getActivity().
        mContext = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void createNecessaryInstances() {
        mNetworkInterface = NetworkClient.getClient().create(NetworkInterface.class);
        // Depends on getActivity(), so it needs the fragment attached, as it is during onCreate.
        mSharedPreferenceManager = SharedPreferenceManager.getInstance(getActivity());
    }

    public void launchActivity(Activity context, Class activity) {
        Intent in = new Intent(context, activity);
        startActivity(in);
    }

    /**
     * Sets the left, top and right padding to zero and the bottom to 50 dp, converted to pixels
     * and rounded to the nearest pixel. For example, density 0.75 gives 37.5 + 0.5 = 38.0, which
     * truncates to 38 px.
     */
    public void setPaddingForRecyclerView(final RecyclerView recyclerView) {
        if (null != recyclerView) {
            float scale = getResources().getDisplayMetrics().density;
            int padding_50dp = (int) (50 * scale + 0.5f);
            recyclerView.setPadding(0, 0, 0, padding_50dp);
        }
    }

    public void launchActivityWithFinish(Activity context, Class activity) {
        Intent in = new Intent(context, activity);
        startActivity(in);
        // Finishes the activity passed in, which is the fragment's own host only if the caller
        // passes that activity.
        context.finish();
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public abstract void onErrorListener(int requestCode, String message);

    public abstract void onResponseListener(int requestCode, Object response);

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * An error status reaches neither listener: it hides the progress bar and shows the
     * technical-error toast through mContext. A transport failure goes to onErrorListener. The
     * enqueued Call is returned, which lets the caller cancel it.
     */
    public Call<TabResponseModel> getAllTabs(final int requestCode, final String url) {
        Call<TabResponseModel> call = mNetworkInterface.getTabsData(url);
        call.enqueue(new Callback<TabResponseModel>() {
            @Override
            public void onResponse(Call<TabResponseModel> call,
                                   @NonNull Response<TabResponseModel> response) {
                if (response.isSuccessful()) {
                    onResponseListener(requestCode, response.body());
                } else {
                    hideProgress();
                    showToast(mContext, getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TabResponseModel> call, @NonNull Throwable t) {
                onErrorListener(requestCode, t.toString());
            }
        });
        return call;
    }

    /*for home data only.*/
    public void getHomeNewsData(final int requestCode, String url) {
        // A successful response can still pass a null body to onResponseListener.
        Call<HomeResponseModel> call = mNetworkInterface.getHomeNewsData(url);
        call.enqueue(new Callback<HomeResponseModel>() {
            @Override
            public void onResponse(Call<HomeResponseModel> call, @NonNull Response<HomeResponseModel> response) {
                // An error status is reported with an empty message, as a failed request is.
                if (response.isSuccessful()) {
                    onResponseListener(requestCode, response.body());
                } else {
                    onErrorListener(requestCode, "");
                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeResponseModel> call, @NonNull Throwable t) {
                onErrorListener(requestCode, t.toString());
            }
        });
    }

    public boolean isDataAvailableForOffline(String sectionName) {
        // True whenever preferences hold any value under sectionName, whatever its type or
        // content.
        return mSharedPreferenceManager.contains(sectionName);
    }

    public abstract void onInternetAvailable();

    public abstract void onInternetDisabled();

    /**
     * Forwards the NetworkListener callbacks to the subclass hooks: onInternetReceive to
     * onInternetAvailable and onInternetGone to onInternetDisabled.
     */
    @Override
    public void onInternetReceive() {
        onInternetAvailable();
    }

    @Override
    public void onInternetGone() {
        onInternetDisabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract void updateFragment();

    public abstract void setScrollToZero();

    public abstract boolean onBackPress();

    public abstract void refreshFragment();

}
