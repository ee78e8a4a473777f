package com.calnetra.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.activity.HomeActivity;
import com.calnetra.live.activity.SplashScreenActivity;
import com.calnetra.live.adapter.HomeViewPagerAdapter;
import com.calnetra.live.model.TabModel;
import com.calnetra.live.network.NetworkClient;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsportal.NewsPortal;
import okhttp3.OkHttpClient;
import sdk.utils.wd.utils.SharedPreferenceManager;

/**
 * Runs the app under Robolectric against the news-portal replacement, started for each test class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingAdView.class)
public abstract class AppTestCase {

    protected static NewsPortal portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = new NewsPortal(0);
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    /**
     * A new portal, for a test that stopped it.
     */
    protected static void restartPortal() {
        try {
            portal = new NewsPortal(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.setProperty(NetworkClient.BASE_URL_PROPERTY, portal.baseUrl());
    }

    @Before
    public void pointAppAtPortal() {
        System.setProperty(NetworkClient.BASE_URL_PROPERTY, portal.baseUrl());
        portal.setAdStatus(false);
        RecordingAdView.loads.clear();
    }

    /**
     * Lets the requests still running end here, so that their answers reach no later test.
     */
    @After
    public void finishRequestsAndClearFirebase() {
        OkHttpClient client = (OkHttpClient) NetworkClient.getClient().callFactory();
        idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseApp.clearInstancesForTest();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferenceManager preferences() {
        return SharedPreferenceManager.getInstance(app());
    }

    /**
     * Lets the main looper run until the condition holds, for at most ten seconds.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in ten seconds");
    }

    /**
     * Waits for a request that ends with no change the test can see.
     */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static Intent awaitStartedActivity() {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStartedActivity()) != null);
        return started[0];
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * The app's start: the launcher screen fetches the config, then HomeActivity opens with the
     * intent the launcher sent.
     */
    protected static HomeActivity startApp() {
        return launch(HomeActivity.class, fetchConfig());
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * The texts of the visible text views under view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Config stored by the launcher screen, as the app's start leaves it; the intent it sent.
     */
    protected static Intent fetchConfig() {
        launch(SplashScreenActivity.class, new Intent(app(), SplashScreenActivity.class));
        return awaitStartedActivity();
    }

    /**
     * Selects the tab at index on HomeActivity and waits for its page fragment's list.
     */
    protected static <T extends Fragment> T showTab(HomeActivity home, int index, Class<T> type) {
        TabLayout tabs = home.findViewById(R.id.tabs);
        idleUntil(() -> tabs.getTabCount() > index);
        tabs.getTabAt(index).select();
        Fragment[] page = new Fragment[1];
        idleUntil(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    page[0] = fragment;
                }
            }
            return page[0] != null;
        });
        return type.cast(page[0]);
    }

    /**
     * The page that HomeViewPagerAdapter builds for a tab of this view type and URL, shown alone.
     */
    protected static Fragment hostPage(String viewType, String url) {
        JsonObject tab = new JsonObject();
        tab.addProperty("category_name", viewType);
        tab.addProperty("view_type", viewType);
        tab.addProperty("url", url);
        Fragment page = new HomeViewPagerAdapter(null, 1,
                Collections.singletonList(new Gson().fromJson(tab, TabModel.class))).getItem(0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /**
     * The fragment's list, once its adapter is set.
     */
    protected static RecyclerView loadedList(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.home_recyclerview);
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Creates and binds a holder for every row of the list's adapter, as the list does for the
     * rows it shows.
     */
    protected static List<RecyclerView.ViewHolder> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            rows.add(holder);
        }
        return rows;
    }

    protected static List<Class<?>> holderTypes(List<RecyclerView.ViewHolder> rows) {
        List<Class<?>> types = new ArrayList<>();
        for (RecyclerView.ViewHolder row : rows) {
            types.add(row.getClass());
        }
        return types;
    }

    /**
     * The intent inside a chooser that the app started.
     */
    protected static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
