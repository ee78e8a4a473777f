/*
 * Shows a swipeable set of photos passed in the launching intent, with arrows and a position
 * counter that follow the current page. onCreate reads the intent extras first, because initViews
 * builds the pager adapter from the photo list. It then attaches the page listener to the pager
 * that initViews bound. Back and the toolbar up arrow share one path, which can open HomeActivity
 * instead of just closing this screen.
 */
package com.calnetra.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.calnetra.live.R;
import com.calnetra.live.adapter.PhotoZoomAdapter;
import com.calnetra.live.basecontrols.BaseActivity;
import com.calnetra.live.model.PhotoMedia;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.ShareUtility;

import java.util.List;

public class PhotoZoomActivity extends BaseActivity {

    private ViewPager mViewPager;
    private ImageView mLeftArrow, mRightArrow;
    private TextView mPhotoCount;
    /**
     * Photos to page through, read from the intent. It is null when the extra is missing.
     */
    private List<PhotoMedia> mPhotoMediaList = null;
    private Toolbar mToolbar;
    /**
     * True only when the intent carries the PUSH_NOTIFICATION extra as true. It makes back open
     * HomeActivity.
     */
    private boolean notificationFlag;
    private RelativeLayout mAdView;
    /**
     * Link passed to the share action. The share button does nothing while this is null or empty.
     */
    private String mSocialSharing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photozoom);
        getData();
        initViews();
        listener();
        mAdView = findViewById(R.id.adRelativeLayout);
        loadBannerAds(mAdView);
    }

    private void listener() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the arrows and counter in step with every page change, whether it comes
                // from a swipe or an arrow tap.
                changeButtonVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Example with three photos: position 0 hides the left arrow and shows "1 of 3", and position
     * 2 hides the right arrow and shows "3 of 3". With one photo, both arrows and the counter are
     * hidden. With a null or empty list, only the left arrow is updated.
     */
    private void changeButtonVisibility(int position) {

        if (position == 0) {
            mLeftArrow.setVisibility(View.GONE);
        } else {
            mLeftArrow.setVisibility(View.VISIBLE);
        }

        if (mPhotoMediaList != null && mPhotoMediaList.size() > 0) {


            if (mPhotoMediaList.size() - 1 == position) {
                mRightArrow.setVisibility(View.GONE);
            } else {
                mRightArrow.setVisibility(View.VISIBLE);
            }

            if (mPhotoMediaList.size() > 1) {
                mPhotoCount.setVisibility(View.VISIBLE);
                mPhotoCount.setText((position + 1) + " of " + mPhotoMediaList.size());
            } else {
                mPhotoCount.setVisibility(View.GONE);
            }
        }
    }

    private void getData() {

        notificationFlag = getIntent().getBooleanExtra(AppConstants.PUSH_NOTIFICATION, false);
        mPhotoMediaList = (List<PhotoMedia>) getIntent().getSerializableExtra(AppConstants.KEY_IMAGE_URL);
        mSocialSharing = (String) getIntent().getSerializableExtra(AppConstants.KEY_SOCIAL_SHARING_URL);

    }

    public void initViews() {

        mViewPager = findViewById(R.id.viewPager);
        mLeftArrow = findViewById(R.id.arrow_left);
        mRightArrow = findViewById(R.id.arrow_right);
        mPhotoCount = findViewById(R.id.photo_count);
        PhotoZoomAdapter photoZoomAdapter = new PhotoZoomAdapter(this, mPhotoMediaList);
        mToolbar = findViewById(R.id.photozoom_toolbar);
        ImageView share = findViewById(R.id.ivShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mSocialSharing))
                    ShareUtility.getInstance().shareNews(PhotoZoomActivity.this, mSocialSharing);
            }
        });
        setUpToolbar();
        mViewPager.setAdapter(photoZoomAdapter);

        mLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows are hidden on the first and last page, so these taps stay within the
                // pager's range.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        });

        mRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        });

        // Setting the adapter does not call onPageSelected for the first page, so the controls for
        // position 0 are set here directly.
        changeButtonVisibility(0);


    }

    private void setUpToolbar() {

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onBackPressed() {
        // When the notification flag is set, back opens HomeActivity and finishes this screen
        // instead of returning to whatever started it.
        if (notificationFlag)
            launchActivityWithFinish(this, HomeActivity.class);
        else
            super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed, so both follow the notification rule.
        // Returning true marks the event as handled.
        onBackPressed();
        return true;
    }


    @Override
    public void onResponseListener(int requestCode, Object responseModel) {

    }

    @Override
    public void onErrorListener(int requestCode, String error) {

    }

    @Override
    public void onInternetAvailable() {

    }

    @Override
    public void onInternetDisabled() {

    }
}
