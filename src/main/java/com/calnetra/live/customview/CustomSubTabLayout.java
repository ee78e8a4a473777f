/*
 * CustomTabLayout under another name, with no behaviour of its own. Each constructor passes
 * straight to its superclass, so setCustomTab works the same for this strip.
 */
package com.calnetra.live.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sub-category tab strip, with the custom tabs of CustomTabLayout.
 */
public class CustomSubTabLayout extends CustomTabLayout {

    public CustomSubTabLayout(Context context) {
        super(context);
    }

    public CustomSubTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSubTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
