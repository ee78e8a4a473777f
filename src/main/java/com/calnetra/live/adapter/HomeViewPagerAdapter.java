/*
 * Maps each TabModel in the tab list to a pager page, picking a fragment class from the tab's
 * view-type string. Each fragment gets the whole TabModel as a serialized argument under
 * AppConstants.KEY_TAB. FragmentStatePagerAdapter calls getItem to create pages and getCount to
 * learn how many there are, and both read the same list by position.
 */
package com.calnetra.live.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calnetra.live.fragment.CategoryFragment;
import com.calnetra.live.fragment.HomeFragment;
import com.calnetra.live.fragment.PhotoFragment;
import com.calnetra.live.fragment.SubTabCategoryFragment;
import com.calnetra.live.fragment.VideoFragment;
import com.calnetra.live.model.TabModel;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.HomeNewsViewType;

import java.util.List;

public class HomeViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; its size is the page count and its order is the page order.
     */
    private List<TabModel> mTabDataList;

    public HomeViewPagerAdapter(FragmentManager fm, int behavior, List<TabModel> allNewsTabDataList) {
        // behavior is passed unchanged to FragmentStatePagerAdapter, which uses it to decide the
        // lifecycle state of pages that are not current.
        super(fm, behavior);
        this.mTabDataList = allNewsTabDataList;

    }

    /**
     * This is called only when the pager needs a new fragment for a position. A tab whose type is
     * empty or unmatched reaches the final return and gets an empty page.
     */
    @Override
    public Fragment getItem(int position) {


        TabModel tabModel = mTabDataList.get(position);

        // Type strings are compared ignoring case, each behind an empty check, so a null type
        // falls through to the final return instead of throwing.
        if (!TextUtils.isEmpty(tabModel.getViewType()) &&
                tabModel.getViewType().equalsIgnoreCase(HomeNewsViewType.TABS_HOME.getType())) {
            return setHomeFragmentData(tabModel);

        } else if (!TextUtils.isEmpty(tabModel.getViewType()) &&
                tabModel.getViewType().equalsIgnoreCase(HomeNewsViewType.TABS_CATEGORY.getType())) {
            return setCategoryNewsFragmentData(tabModel);

        } else if (!TextUtils.isEmpty(tabModel.getViewType()) &&
                tabModel.getViewType().equalsIgnoreCase(HomeNewsViewType.TAB_SUB_TAB_CATEGORY.getType())) {
            return setSubTabCategoryFragmentData(tabModel);
        } else if (!TextUtils.isEmpty(tabModel.getViewType()) &&
                tabModel.getViewType().equalsIgnoreCase(HomeNewsViewType.TABS_VIDEOS.getType())) {
            return setVideoFragmentData(tabModel);
        } else if (!TextUtils.isEmpty(tabModel.getViewType()) &&
                tabModel.getViewType().equalsIgnoreCase(HomeNewsViewType.TABS_PHOTOS.getType())) {
            return setPhotoFragmentData(tabModel);
        }

        return new Fragment();
    }

    /**
     * Each builder puts the whole TabModel into the arguments with putSerializable, so TabModel
     * must be Serializable and the fragment can read it back after being recreated from saved
     * state.
     */
    private Fragment setSubTabCategoryFragmentData(TabModel tabModel) {
        SubTabCategoryFragment subTabCategoryFragment = new SubTabCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.KEY_TAB, tabModel);
        subTabCategoryFragment.setArguments(bundle);

        return subTabCategoryFragment;
    }


    private Fragment setVideoFragmentData(TabModel tabModel) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.KEY_TAB, tabModel);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    private Fragment setPhotoFragmentData(TabModel tabModel) {
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.KEY_TAB, tabModel);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    private Fragment setHomeFragmentData(TabModel tabModel) {

        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.KEY_TAB, tabModel);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    private Fragment setCategoryNewsFragmentData(TabModel tabModel) {
        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.KEY_TAB, tabModel);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    @Override
    public int getCount() {
        // Reads the live size of the held list; a changed list needs notifyDataSetChanged before
        // the pager sees it.
        return mTabDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title.
        return "";
    }
}
