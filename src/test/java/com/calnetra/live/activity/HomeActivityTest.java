/*
 * Tests of HomeActivity. They cover the tabs built from the portal's category list and stored in
 * preferences under "tabs_response", the offline and error states, the side menu cached in a file
 * together with each item's action, and back handling with the drawer and the exit dialog. Tests
 * steer what the next launch sees by editing the stored config or preferences between launches and
 * by switching connectivity with setOnline. The helpers read tab titles, wait for the side menu
 * and step the drawer's slide.
 */
package com.calnetra.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.R;
import com.calnetra.live.adapter.HomeViewPagerAdapter;
import com.calnetra.live.fragment.CategoryFragment;
import com.calnetra.live.fragment.HomeFragment;
import com.calnetra.live.fragment.PhotoFragment;
import com.calnetra.live.fragment.SubTabCategoryFragment;
import com.calnetra.live.fragment.VideoFragment;
import com.calnetra.live.model.ConfigModel;
import com.calnetra.live.model.TabModel;
import com.calnetra.live.model.TabResponseModel;
import com.google.gson.Gson;
import com.calnetra.live.utils.AppConstants;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeActivityTest extends AppTestCase {

    /**
     * Titles are read from each tab's custom TextView, not from the tab's own text. A tab without
     * a custom text view would throw here.
     */
    private static List<String> tabTitles(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        return titles;
    }

    private static RecyclerView drawerList(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.nav_drawer_recycler_view);
        // Waits for exactly five rows, the number of side-menu items the portal returns in these
        // tests.
        idleUntil(() -> list.getChildCount() == 5);
        return list;
    }

    /**
     * Runs the frames of the drawer's slide; Robolectric draws nothing, so nothing else runs them.
     */
    private static void settle(DrawerLayout drawer) {
        // Fifty 16 ms steps move the clock 800 ms. Each computeScroll call advances the drawer's
        // settling scroll by one frame.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void tabsBuildOnePageAndCustomTabPerCategory() {
        HomeActivity home = startApp();
        TabLayout tabs = home.findViewById(R.id.tabs);
        // Tabs are added only after the asynchronous category response, so this waits for all
        // five.
        idleUntil(() -> tabs.getTabCount() == 5);

        assertEquals(Arrays.asList("Home", "India", "States", "Videos", "Photos"), tabTitles(home));
        HomeViewPagerAdapter pages = (HomeViewPagerAdapter) ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter();
        List<Class<?>> pageTypes = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            pageTypes.add(pages.getItem(i).getClass());
        }
        assertEquals(Arrays.asList(HomeFragment.class, CategoryFragment.class, SubTabCategoryFragment.class,
                VideoFragment.class, PhotoFragment.class), pageTypes);
        // The fetched category list is also stored in preferences.
        assertEquals(5, preferences().getObject("tabs_response", TabResponseModel.class).getCategories().size());
    }

    @Test
    public void storedTabsShowAtOnceAndAreRefreshed() {
        startApp();
        TabResponseModel stored = preferences().getObject("tabs_response", TabResponseModel.class);
        // Keeps only the first stored category and appends "Opinion", so the stored list differs
        // from the portal's and the tests can tell which source is drawn.
        List<TabModel> categories = new ArrayList<>(stored.getCategories().subList(0, 1));
        categories.add(new Gson().fromJson("{\"category_name\":\"Opinion\",\"view_type\":\"OPINION\"}", TabModel.class));
        stored.setCategories(categories);
        preferences().putObject("tabs_response", stored);

        setOnline(false);
        // While offline, the stored list is shown at once without any request.
        assertEquals(Arrays.asList("Home", "Opinion"), tabTitles(launch(HomeActivity.class, new Intent(app(), HomeActivity.class))));
        setOnline(true);
        HomeActivity home = launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        // While online, the fresh response replaces the stored tabs, here five pages instead of
        // two, and is stored again.
        idleUntil(() -> ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount() == 5);
        assertEquals(Arrays.asList("Home", "India", "States", "Videos", "Photos"), tabTitles(home));
        assertEquals(5, preferences().getObject("tabs_response", TabResponseModel.class).getCategories().size());
    }

    @Test
    public void offlineWithoutStoredTabsShowsNoInternet() {
        Intent homeIntent = fetchConfig();
        setOnline(false);
        HomeActivity home = launch(HomeActivity.class, homeIntent);

        TextView message = home.findViewById(R.id.tv_no_information_found);
        // No wait is needed: with no network and no stored tabs, the message is already set during
        // launch.
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(app().getString(R.string.no_internet_connection), message.getText().toString());
    }

    @Test
    public void tabsErrorStatusToastsTechnicalError() {
        Intent homeIntent = fetchConfig();
        ConfigModel config = preferences().getObject("config_response", ConfigModel.class);
        // Pointing the category URL at an unknown parent makes the portal answer with an error
        // status.
        config.setCategoryListing(portal.baseUrl() + "app/sni-api/categories.php?parent=unknown");
        preferences().putObject("config_response", config);

        HomeActivity home = launch(HomeActivity.class, homeIntent);
        String error = app().getString(R.string.technical_error);
        idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar is hidden on the error path as well.
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void sideMenuIsCachedAndShownFromTheCacheFirst() throws Exception {
        HomeActivity home = startApp();
        List<String> items = Arrays.asList("Share App", "About Us", "Our Website", "Rate the App", "Feedback");
        assertEquals(items, texts(drawerList(home)));
        // After the first successful load, the menu is written to SideMenuCache.txt in the files
        // directory.
        assertTrue(new File(app().getFilesDir(), "SideMenuCache.txt").exists());

        setOnline(false);
        // The offline launch can only show items by reading them from the cache file.
        HomeActivity again = launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        assertEquals(items, texts(drawerList(again)));

        setOnline(true);
        // With the cache file corrupted, an online launch still shows all five items, so an
        // unreadable cache does not block the menu.
        Files.write(new File(app().getFilesDir(), "SideMenuCache.txt").toPath(), "unreadable".getBytes());
        HomeActivity afterBadCache = launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        assertEquals(items, texts(drawerList(afterBadCache)));
    }

    @Test
    public void sideMenuTapsActBySlug() {
        HomeActivity home = startApp();
        RecyclerView menu = drawerList(home);
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            menu.getChildAt(i).performClick();
            // Idling 200 ms lets work posted by the tap run before the started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            started.add(nextStartedActivity());
        }

        // The started intents follow row order: share, about, website, rate, feedback.
        Intent share = chosen(started.get(0));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppConstants.STORE_URL, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(WebViewActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals("http://news-portal.example/about.php", started.get(1).getStringExtra("url_to_load"));
        assertEquals("About Us", started.get(1).getStringExtra("screen_title"));
        assertEquals(Intent.ACTION_VIEW, started.get(2).getAction());
        assertEquals("http://news-portal.example/", started.get(2).getDataString());
        assertEquals("market://details?id=com.calnetra.live", started.get(3).getDataString());
        Intent mail = chosen(started.get(4));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("feedback@news-portal.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void backClosesTheDrawerThenAsksToExit() {
        HomeActivity home = startApp();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The navigation icon opens the drawer.
        home.findViewById(R.id.iv_navigation).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back press only closes the open drawer and leaves the activity running.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        // With the drawer closed, back asks for confirmation in a dialog instead of finishing.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the positive button run before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
