/*
 * Feeds a fragment pager that saves page state, building one page for each entry in a list of
 * TabModel objects. getItem decides for each position whether the page is a CategoryFragment that
 * carries its tab. getCount and getPageTitle supply the page count and an empty title for every
 * page.
 */
package com.calnetra.live.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calnetra.live.fragment.CategoryFragment;
import com.calnetra.live.model.TabModel;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.HomeNewsViewType;

import java.util.List;

/**
 * One page per TabModel. Only tabs whose view type matches TABS_CATEGORY, ignoring case, get a
 * CategoryFragment; any other tab gets an empty page.
 */
public class SubTabsViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<TabModel> mTabDataList;

    public SubTabsViewPagerAdapter(FragmentManager fm, int behavior, List<TabModel> allNewsTabDataList) {
        super(fm, behavior);
        mTabDataList = allNewsTabDataList;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes straight into the list, so it must be below getCount.
        TabModel tabModel = mTabDataList.get(position);
        if (!TextUtils.isEmpty(tabModel.getViewType()) &&
                tabModel.getViewType().equalsIgnoreCase(HomeNewsViewType.TABS_CATEGORY.getType())) {
            return setCategoryNewsFragmentData(tabModel);
        }
        return new Fragment();
    }

    private Fragment setCategoryNewsFragmentData(TabModel tabModel) {
        CategoryFragment categoryNewsFragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        // The whole TabModel goes into the fragment's arguments under KEY_TAB, so the fragment
        // reads its tab from there, and the arguments stay with the fragment when the pager
        // restores it.
        bundle.putSerializable(AppConstants.KEY_TAB, tabModel);
        categoryNewsFragment.setArguments(bundle);
        return categoryNewsFragment;
    }

    @Override
    public int getCount() {
        return mTabDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page title is the empty string.
        return "";
    }
}
