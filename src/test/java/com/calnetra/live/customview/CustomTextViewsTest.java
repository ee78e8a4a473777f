/*
 * Inflates a row layout and the tab layout from the running home screen and checks which asset
 * font and style each custom text view type applies.
 */
package com.calnetra.live.customview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowTypeface;

public class CustomTextViewsTest extends AppTestCase {

    /**
     * The Robolectric shadow keeps the family name the typeface was built from, here the asset
     * path. " bold" is added when the style is Typeface.BOLD.
     */
    private static String font(TextView view) {
        ShadowTypeface.FontDesc font = shadowOf(view.getTypeface()).getFontDescription();
        return font.getFamilyName() + (font.getStyle() == Typeface.BOLD ? " bold" : "");
    }

    @Test
    public void customTextViewsInTheLayoutsDrawInTheirAssetFonts() {
        HomeActivity home = startApp();
        View row = LayoutInflater.from(home).inflate(R.layout.news_category_sub_child, null);
        View tab = LayoutInflater.from(home).inflate(R.layout.custom_tab, null);

        // The tab layout's root view is itself the bold text view, so it is cast directly.
        assertEquals("fonts/Lohit-Devanagari.ttf bold", font((CustomBoldTextView) tab));
        assertEquals("fonts/Lohit-Devanagari.ttf", font((CustomRegularTextView) row.findViewById(R.id.categoryItemTitle)));
        assertEquals("fonts/AVENIRLTSTD-HEAVY.OTF bold", font((CustomEnglishTextView) row.findViewById(R.id.tv_time)));
    }
}
