/*
 * Drives the app once from launch to the home feed and prints its screens. Each wait goes through
 * runUntil, which idles Robolectric's main looper so posted Retrofit callbacks run, then polls a
 * supplier. The splash screen is walked in full with printViews. The home screen is summarized
 * with texts, which collects visible non-empty strings from tabs, drawer and feed. The base-URL
 * property must be set before the activities first call NetworkClient.getClient.
 */
package com.calnetra.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.network.NetworkClient;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import newsportal.NewsPortal;

/**
 * The app's start, with Robolectric as its host: it starts the news-portal replacement, points the
 * app's base URL at it, has Robolectric create the application and the manifest's launcher
 * activity, lets the main looper run until HomeActivity shows, and prints what the screens show.
 * It asserts nothing. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The logger is held in a static field because java.util.logging keeps loggers only weakly,
     * and a collected logger would lose the WARNING level. Raising the level keeps OkHttp's log
     * lines, which pass through this logger, out of the printout.
     */
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    @Test
    public void start() throws Exception {
        HTTP_LOG.setLevel(Level.WARNING);
        NewsPortal portal = new NewsPortal(0);
        // getClient compares this property with the current base URL and rebuilds Retrofit when
        // they differ, so the app reaches the portal.
        System.setProperty(NetworkClient.BASE_URL_PROPERTY, portal.baseUrl());
        System.out.println("News portal replacement at " + portal.baseUrl());

        Context context = RuntimeEnvironment.getApplication();
        // The launcher class is read from the manifest's launch intent rather than named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so the splash screen sends its first
        // request here.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + launcher.getSimpleName() + " shows:");
        printViews(splash.getWindow().getDecorView(), "  ");

        // The splash screen starts the next activity only after its request returns, so the intent
        // is polled for.
        Intent next = runUntil(() -> shadowOf(splash).getNextStartedActivity());
        Class<? extends Activity> home =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity homeActivity = Robolectric.buildActivity(home, next).setup().get();
        TabLayout tabs = homeActivity.findViewById(R.id.tabs);
        RecyclerView drawer = homeActivity.findViewById(R.id.nav_drawer_recycler_view);
        // Tabs and drawer fill from network answers; the lambda returns null until both have
        // children.
        runUntil(() -> tabs.getTabCount() > 0 && drawer.getChildCount() > 0 ? true : null);
        // The feed list belongs to the first tab's fragment, which may not exist yet, so it is
        // looked up again on each poll.
        RecyclerView feed = runUntil(() -> {
            RecyclerView list = homeActivity.findViewById(R.id.home_recyclerview);
            return list != null && list.getChildCount() > 0 ? list : null;
        });

        System.out.println("== " + home.getSimpleName() + " shows:");
        List<String> tabTitles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A tab without a custom view gives null, and texts(null) returns an empty list, so
            // that title prints as an empty string.
            tabTitles.add(String.join(" ", texts(tabs.getTabAt(i).getCustomView())));
        }
        System.out.println("  tabs: " + tabTitles);
        System.out.println("  drawer: " + texts(drawer));
        List<String> headlines = texts(feed);
        System.out.println("  first tab's headlines:");
        // At most eight headlines: with 3 headlines the sublist is 0 to 3, and with 20 it is 0 to
        // 8.
        for (String headline : headlines.subList(0, Math.min(8, headlines.size()))) {
            System.out.println("    " + headline);
        }
        portal.stop();
    }

    /**
     * Lets the main looper run until value gives something, for at most ten seconds.
     */
    private static <T> T runUntil(Supplier<T> value) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep make about ten seconds, plus the time spent idling.
        for (int i = 0; i < 1000; i++) {
            // Idling runs the queued main-thread tasks, including the Retrofit callbacks that
            // NetworkClient's executor posts there.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            // The sleep gives OkHttp's own threads time to finish requests before the next round.
            Thread.sleep(10);
        }
        throw new IllegalStateException("the app did not get there in ten seconds");
    }

    private static void printViews(View view, String indent) {
        // A hidden view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Unlike printViews, a hidden container is still walked, and only hidden or empty text
        // views are skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
