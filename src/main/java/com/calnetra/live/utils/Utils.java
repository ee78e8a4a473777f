/*
 * Static helpers used across the app. They open the article and video screens with an id and a
 * notification flag, and format detail text as HTML. They also convert dp to pixels, query and
 * toggle the navigation bar, take audio focus, start an email chooser and draw random numbers.
 */
package com.calnetra.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;

import com.calnetra.live.activity.ArticleConsumptionActivity;
import com.calnetra.live.activity.VideoConsumptionActivity;

import java.util.Random;

public class Utils {

    public static void launchArticleDetailActivity(Context context, String newsId, boolean fromNotification) {
        launch(context, ArticleConsumptionActivity.class, newsId, fromNotification);
    }

    public static void launchYoutubeVideoActivity(Context context, String newsId, boolean fromNotification) {
        launch(context, VideoConsumptionActivity.class, newsId, fromNotification);
    }

    /**
     * Both launchers put the id under ARTICLE_ID and the flag under PUSH_NOTIFICATION, so the two
     * screens read the same extras.
     */
    private static void launch(Context context, Class<?> activity, String newsId, boolean fromNotification) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(AppConstants.ARTICLE_ID, newsId);
        intent.putExtra(AppConstants.PUSH_NOTIFICATION, fromNotification);
        // A context that is not an Activity has no task to start into, and Android refuses to
        // start the activity without NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Turns the line breaks of an article's detail text into HTML breaks. A missing text gives an
     * empty string.
     */
    public static String getFormattedHtmlString(String detail) {
        if (detail == null) {
            return "";
        }
        // "\r\n" comes first in the alternation, so a Windows break becomes one break, not two:
        // "a\r\nb" gives "a<br />b".
        return detail.replaceAll("\r\n|\r|\n", "<br />");
    }

    public static int dpToPx(Context context, int dp) {
        // The result is rounded, not truncated: 10 dp at density 1.5 gives 15 px, and 15 dp at 1.5
        // gives 22.5, which becomes 23.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean hasNavBar(Context context) {
        Resources resources = context.getResources();
        // The id is looked up by name in the framework's own resources, and a missing one gives 0,
        // which the id > 0 test turns into false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static void showNavigationBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void hideNavigationBar(Activity activity) {
        // Immersive-sticky means a swipe only shows the bars for a moment before they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Without the framework dimen the height is 0, so callers can add it without checking.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Asks the audio focus for the video, so that music from other apps pauses.
     */
    public static void stopBackgroundMusic(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The null listener means a later loss of focus is never reported back.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public static void sendEmailTo(Context context, String to, String subject, String body, String chooserTitle) {
        // The mailto URI carries the recipient, so only mail apps match the intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser title comes from the caller.
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static int getRandomNumber() {
        // A new Random on each call; the result lies in 0 to Integer.MAX_VALUE - 1.
        return new Random().nextInt(Integer.MAX_VALUE);
    }
}
