/*
 * Launches StartActivity the way the home screen does and checks what it does at start. That
 * covers the more-apps list, the permission dialog, the one-time shortcut broadcast, the banner
 * and privacy links, and the exit dialog. launch resolves the manifest's launcher intent and
 * builds the activity from it. launchOffline first clears the active network, so no list request
 * and no server are needed. Robolectric gives each test a fresh application, so permission grants,
 * broadcasts and stored state start empty every time; only within one test can a second launch see
 * what the first left.
 */
package com.is.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.is.bledmephotoeditor.R;
import com.is.ultimate.server.MoreAppsServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** The app's start: StartActivity from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Set only by the first test, hence the null check in tearDown.
     */
    HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        Glide.tearDown();
    }

    StartActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest declares with MAIN and LAUNCHER, so a manifest change
        // fails here instead of silently testing another screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    StartActivity launchOffline() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return launch();
    }

    @Test
    public void launcherStartsStartActivityWithTheShippedMoreAppsList() throws Exception {
        // The shipped data folder holds the real list, whose two entries are Sketch Maker and
        // Collage Maker in that order.
        server = MoreAppsServer.start(new File("stubs/server/data"), 80);
        StartActivity activity = launch();

        assertNotNull(activity.findViewById(R.id.lay_poster));
        assertNotNull(activity.findViewById(R.id.ivBannerApp));
        assertNotNull(activity.findViewById(R.id.tv_privacy_policy));
        final RecyclerView list = activity.findViewById(R.id.recentrecyclerview);
        // Both parts are needed: an adapter can be set before its rows are laid out as children.
        Wait.until(() -> list.getAdapter() != null && list.getChildCount() == 2, 20000);
        assertEquals("Sketch Maker", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Collage Maker", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void permissionDialogShowsWhileAPermissionIsMissing() {
        // Only two of the three permissions are granted; the next test grants all three and
        // expects no dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        launchOffline();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // R.id.ok identifies the shown dialog as the permission dialog, not some other dialog.
        assertNotNull(dialog.findViewById(R.id.ok));
    }

    @Test
    public void noPermissionDialogWhenAllAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launchOffline();
        // Null means launch showed no dialog of any kind.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shortcutBroadcastGoesOutOnTheFirstStartOnly() {
        // The first launch in this test's fresh application counts as the first start.
        launchOffline();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(0).getAction());
        assertEquals(StartActivity.class.getName(),
                ((Intent) sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());

        launchOffline();
        // A second activity in the same application sends nothing more, so the first-start mark
        // outlives the activity that set it.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void bannerOpensTheStorePageAndPrivacyTheBrowserOrAToast() {
        StartActivity activity = launchOffline();
        activity.findViewById(R.id.ivBannerApp).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The banner's store link carries a fixed id, while the rate button below builds its link
        // from getPackageName.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", store.getDataString());

        activity.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals("http://policy.example/privacy_policy.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // No app can open the link: a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, nothing resolves the browser intent, so startActivity throws
        // ActivityNotFoundException and the app answers with its toast.
        activity.findViewById(R.id.tv_privacy_policy).performClick();
        // The leading space belongs to the expected toast text.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToExitOrRate() {
        StartActivity activity = launchOffline();
        // Back is expected to open an alert dialog rather than finish right away.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the button click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
