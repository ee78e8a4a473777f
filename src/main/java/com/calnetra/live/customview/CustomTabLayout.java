package com.calnetra.live.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.calnetra.live.R;
import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose tabs show their titles in a custom view.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gives the tab at index a view showing title. An index with no tab is left alone.
     */
    public void setCustomTab(String title, int index) {
        Tab tab = getTabAt(index);
        if (tab != null) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, this, false);
            view.setText(title);
            tab.setCustomView(view);
        }
    }
}
