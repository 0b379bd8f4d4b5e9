/*
 * Robolectric tests for the ad loading screens in front of `MainActivity` and
 * `ShareImageActivity`, for the push notification service and for the token log. `@Before` removes
 * the active network so every ad load takes its failure path. The `next` helper then checks which
 * screen each loader started and that the loader finished. The notification tests read the
 * notification the service posted under id 0 and the intent wrapped in its `PendingIntent`.
 */
package com.is.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.is.bledmephotoeditor.R;
import com.is.ultimate.fcm.MyFirebaseInstanceIdService;
import com.is.ultimate.fcm.MyFirebaseMessagingService;
import com.is.ultimate.utils.LoadingAdsActivity;
import com.is.ultimate.utils.LoadingVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** The ad loading screens, push notifications and the token log. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndMessagingTest {

    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void offline() {
        // A null active network makes `NetworkUtils.isOnline` return false; these tests expect the
        // failed-ad paths that follow from that.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Builds the activity the given one started next, after its posted ad callbacks ran. */
    Intent next(Activity from, Class<?> expected) {
        // Ad callbacks are posted to the main looper, so they must run before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // The loader must finish itself, so that back from the destination doesn't return to it.
        assertTrue(from.isFinishing());
        return started;
    }

    @Test
    public void posterGoesThroughTheFailedInterstitialToMainActivity() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The poster goes through the interstitial loading screen rather than straight to the
        // editor.
        start.findViewById(R.id.lay_poster).performClick();
        Intent loading = shadowOf(start).getNextStartedActivity();
        assertEquals(LoadingAdsActivity.class.getName(), loading.getComponent().getClassName());

        next(Robolectric.buildActivity(LoadingAdsActivity.class, loading).setup().get(), MainActivity.class);
    }

    @Test
    public void failedRewardedVideoFallsBackToTheInterstitialThenShareKeepsTheUri() {
        Intent video = new Intent(app, LoadingVideoActivity.class)
                .putExtra("GoTo", "ShareImageActivity").putExtra("uri", "file:///x.png");
        Intent ads = next(Robolectric.buildActivity(LoadingVideoActivity.class, video).setup().get(),
                LoadingAdsActivity.class);
        // The video loader forwards "GoTo" unchanged when it falls back to the interstitial.
        assertEquals("ShareImageActivity", ads.getStringExtra("GoTo"));

        Intent share = next(Robolectric.buildActivity(LoadingAdsActivity.class, ads).setup().get(),
                ShareImageActivity.class);
        assertEquals("file:///x.png", share.getStringExtra("uri"));
    }

    Intent notify(MyFirebaseMessagingService service, RemoteMessage message) {
        service.onMessageReceived(message);
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals("body", shadowOf(posted).getContentText().toString());
        // `getSavedIntent` recovers the `Intent` wrapped in the notification's `PendingIntent`.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), opens.getComponent().getClassName());
        return opens;
    }

    @Test
    public void pushWithAUrlOpensItThroughStartActivityAndOneWithoutPostsThePlainNotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // An empty data map must produce a tap intent with no "url" extra.
        assertFalse(notify(service, new RemoteMessage(Collections.<String, String>emptyMap(), "t", "body"))
                .hasExtra("url"));

        Intent opens = notify(service, new RemoteMessage(Collections.singletonMap("url", "http://x.example/a"), "t", "body"));
        // `StartActivity`, given a "url" extra, is expected to open it with `ACTION_VIEW`.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, opens).setup().get();
        Intent view = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://x.example/a", view.getDataString());
    }

    @Test
    public void dataOnlyPushesWithNoNotificationPayloadStillNotify() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // These messages carry only data and no title or body, yet a notification must still be
        // posted.
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap()));
        assertFalse(shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent().hasExtra("url"));

        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("url", "http://x.example/b")));
        assertEquals("http://x.example/b",
                shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent().getStringExtra("url"));
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get().onTokenRefresh();
        // The message must match exactly, including the "Refreshed token: " prefix and the token
        // that `FirebaseInstanceId` reports.
        assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(),
                ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }
}
