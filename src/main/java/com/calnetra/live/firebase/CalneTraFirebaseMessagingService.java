/*
 * Receives Firebase Cloud Messaging events. A refreshed token is logged and stored in shared
 * preferences. Each message with a data payload becomes a system notification: onMessageReceived
 * copies the title and body values into the title and shareUrl fields, then sendNotification
 * builds a notification whose tap opens DeepLinkActivity with shareUrl as its page URL. On Android
 * O and later, the notification channel is created before notify whenever it does not yet exist.
 */
package com.calnetra.live.firebase;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calnetra.live.R;
import com.calnetra.live.activity.DeepLinkActivity;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.SharedPreferencesKey;
import com.calnetra.live.utils.Utils;

import sdk.utils.wd.log.CustomLogUtility;
import sdk.utils.wd.utils.SharedPreferenceManager;

public class CalneTraFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Channel id used by both the builder and createNotifChannel; the two must match, or on
     * Android O and later the notification has no channel to post to.
     */
    public static final String NOTIF_CHANNEL_ID = "SHAURYA_NEWS_DEFAULT_CHANNEL";
    /**
     * Kept between messages: a key that is missing or empty leaves the value from the previous
     * message handled by this service instance, starting from the empty string.
     */
    private String title = "";
    private String shareUrl = "";


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        CustomLogUtility.logD("fcm_token",token);
        // Overwrites any earlier token stored under FCM_TOKEN, so the preference holds the most
        // recent one.
        SharedPreferenceManager.getInstance(this).saveString(SharedPreferencesKey.FCM_TOKEN,token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Messages that carry only a notification payload and no data map produce nothing here.
        if (remoteMessage.getData().size() > 0) {
            if (!TextUtils.isEmpty(remoteMessage.getData().get(AppConstants.NOTIFICATION_TITLE)))
                title = remoteMessage.getData().get(AppConstants.NOTIFICATION_TITLE);
            if (!TextUtils.isEmpty(remoteMessage.getData().get(AppConstants.NOTIFICATION_BODY)))
                shareUrl = remoteMessage.getData().get(AppConstants.NOTIFICATION_BODY);
            sendNotification(shareUrl, title);
        }
    }

    private void sendNotification(String shareUrl, String title) {

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);


        Intent notificationIntent = new Intent(this, DeepLinkActivity.class);
        notificationIntent.putExtra(AppConstants.PAGE_URL, shareUrl);
        // A unique action per call makes each Intent differ under Intent.filterEquals, so with
        // request code 0 and FLAG_UPDATE_CURRENT a new notification does not overwrite the page
        // URL extra held by an earlier notification's PendingIntent.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // notify replaces any visible notification with the same id, so the value from
        // Utils.getRandomNumber decides whether this one stacks or replaces.
        int notifyID = Utils.getRandomNumber();
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(this, NOTIF_CHANNEL_ID)
                .setContentTitle("शौर्य न्यूज़ इंडिया")
                .setContentText(title)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(contentIntent)
                .setLargeIcon(icon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setSmallIcon(getNotificationIcon());


        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26 and later the channel must exist before notify, so it is created here the
        // first time it is missing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager != null && notificationManager.getNotificationChannel(NOTIF_CHANNEL_ID) == null) {
                createNotifChannel(notificationManager);
            }
        }
        if (notificationManager != null) {
            notificationManager.notify(notifyID, notifyBuilder.build());
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotifChannel(NotificationManager notificationManager) {
        NotificationChannel notificationChannel = new NotificationChannel(NOTIF_CHANNEL_ID, "SN",
                NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Picks the small icon: ic_notification from Lollipop on, ic_launcher before it.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.ic_notification : R.mipmap.ic_launcher;
    }
}
