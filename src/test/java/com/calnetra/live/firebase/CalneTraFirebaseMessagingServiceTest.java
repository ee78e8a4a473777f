/*
 * Drives the messaging service, created by Robolectric, by hand. A new token must be stored in
 * preferences under fcm_token. A data message must post exactly one notification whose tap opens
 * DeepLinkActivity, while a message without data must post none.
 */
package com.calnetra.live.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.activity.DeepLinkActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class CalneTraFirebaseMessagingServiceTest extends AppTestCase {

    /**
     * Returns every notification posted through the shadow of the system NotificationManager.
     */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void newTokenIsStoredAndDataMessagesPostANotificationThatOpensTheLink() {
        CalneTraFirebaseMessagingService service = Robolectric.setupService(CalneTraFirebaseMessagingService.class);
        service.onNewToken("token-1");
        assertEquals("token-1", preferences().getString("fcm_token", null));

        String link = "http://news-portal.example/story.php?id=101";
        // The title becomes the notification's text, and the body, here a link, is handed to
        // DeepLinkActivity as the page_url extra.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Rail bill passed").addData("body", link).build());

        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        assertEquals("Rail bill passed", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow of the pending intent gives back the intent it wraps; the target screen and
        // its extra are read from that intent.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(DeepLinkActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(link, opens.getStringExtra("page_url"));
    }

    @Test
    public void aMessageWithoutDataPostsNothing() {
        Robolectric.setupService(CalneTraFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").build());
        assertEquals(0, notifications().size());
    }
}
