/*
 * Checks the sub-tab page. Its tabs come from a category list and each tab builds a pager page,
 * while sub-tabs of other types get bare Fragment pages. Offline and failed loads show error text,
 * and error statuses show a toast.
 */
package com.calnetra.live.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.customview.CustomSubTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubTabCategoryFragmentTest extends AppTestCase {

    @Test
    public void subTabsBuildAPagerOfCategoryPages() {
        SubTabCategoryFragment page = showTab(startApp(), 2, SubTabCategoryFragment.class);
        CustomSubTabLayout tabs = page.getView().findViewById(R.id.tabs);
        // Tabs appear only after the category list arrives, so the test waits for both before
        // reading their titles.
        idleUntil(() -> tabs.getTabCount() == 2);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        assertEquals(Arrays.asList("Uttar Pradesh", "Delhi"), titles);
        assertEquals(2, ((ViewPager) page.getView().findViewById(R.id.view_pager)).getAdapter().getCount());

        // A one-element array lets the lambda pass out the page it finds. The pager attaches pages
        // later, so the test waits for a resumed CategoryFragment, keeping the last one found.
        CategoryFragment[] first = new CategoryFragment[1];
        idleUntil(() -> {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof CategoryFragment && child.isResumed()) {
                    first[0] = (CategoryFragment) child;
                }
            }
            return first[0] != null;
        });
        // The first row's inner list must show the story of the first category.
        RecyclerView news = rows(loadedList(first[0])).get(0).itemView.findViewById(R.id.newsRecyclerView);
        assertEquals(Arrays.asList("Lucknow metro extends its evening hours"), texts(rows(news).get(0).itemView));
    }

    @Test
    public void subTabsOfOtherTypesGetEmptyPages() {
        Fragment page = hostPage("TAB_CATEGORY", portal.baseUrl() + "app/sni-api/categories.php");
        idleUntil(() -> page.getChildFragmentManager().getFragments().size() == 2);
        // Once both child pages are attached, the first is a plain Fragment, not a category page.
        assertEquals(Fragment.class, page.getChildFragmentManager().getFragments().get(0).getClass());
    }

    @Test
    public void offlineOrFailedSubTabsShowTheirErrorTextAndErrorStatusesToast() {
        hostPage("TAB_CATEGORY", portal.baseUrl() + "app/sni-api/categories.php?parent=unknown");
        String technicalError = app().getString(R.string.technical_error);
        // An error status is reported by a toast with the technical error text, which the test
        // waits for.
        idleUntil(() -> technicalError.equals(ShadowToast.getTextOfLatestToast()));

        setOnline(false);
        // errorText hosts a fresh page on each call, so the offline and failed cases never read
        // each other's text.
        assertEquals(app().getString(R.string.no_internet_connection), errorText());
        setOnline(true);
        portal.stop();
        try {
            assertEquals(app().getString(R.string.please_retry), errorText());
        } finally {
            restartPortal();
        }
    }

    /**
     * Hosts a page on a category list and waits for the error text view to become visible before
     * returning its text.
     */
    private static String errorText() {
        Fragment page = hostPage("TAB_CATEGORY", portal.baseUrl() + "app/sni-api/categories.php?parent=states");
        TextView error = page.getView().findViewById(R.id.errorMessage);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        return error.getText().toString();
    }
}
