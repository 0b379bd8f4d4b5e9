/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * StartActivity when tapped. onMessageReceived takes the title and body from the message's
 * notification part and chooses a builder by whether the data map holds a "url" entry.
 * showUrlNotification puts that URL on the intent as the "url" extra, while showNotification adds
 * no extra. Both use the fixed title and ticker "Photo Blender", notification id 0 and request
 * code 0. As a result, a newer notification replaces the one on screen, and the two kinds of
 * pending intent share one slot.
 */
package com.is.ultimate.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.is.bledmephotoeditor.R;
import com.is.ultimate.StartActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private void showUrlNotification(String url, String body) {
        // With FLAG_ACTIVITY_CLEAR_TOP, if StartActivity is already in the task, the activities
        // above it are closed rather than a further copy being stacked on top.
        Intent intent = new Intent(this, StartActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT means this pending intent can be sent only once. FLAG_UPDATE_CURRENT puts
        // this message's extras into one still pending from an earlier message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Uses the user's default notification sound, so the alert follows the system setting.
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon)
                .setTicker("Photo Blender")
                .setContentTitle("Photo Blender")
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),R.drawable.icon))
                .setContentText(body)
                .setAutoCancel(true).setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Because id 0 is fixed, each new message overwrites the previous notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
    private void showNotification(String title, String body) {
        Intent intent = new Intent(this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon)
                .setTicker("Photo Blender")
                .setContentTitle("Photo Blender")
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),R.drawable.icon))
                .setContentText(body)
                .setAutoCancel(true).setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Uses the same id 0 as the URL variant, so a plain message also replaces a pending link
        // notification.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with a "url" data entry get the link notification. All others open
        // StartActivity with no extra. Both show only the notification body as text; a data-only
        // message has no notification, so neither title nor body.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification == null ? null : notification.getTitle();
        String body = notification == null ? null : notification.getBody();
        if(remoteMessage.getData().containsKey("url")) {
            showUrlNotification(remoteMessage.getData().get("url"), body);
        }else{
            showNotification(title, body);
        }
    }

}
