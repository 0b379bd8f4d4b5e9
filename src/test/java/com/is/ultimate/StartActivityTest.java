package com.is.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The app's start: StartActivity from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        Glide.tearDown();
    }

    StartActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherStartsStartActivityWithTheShippedMoreAppsList() throws Exception {
        server = MoreAppsServer.start(new File("stubs/server/data"), 80);
        StartActivity activity = launch();

        assertNotNull(activity.findViewById(R.id.lay_poster));
        assertNotNull(activity.findViewById(R.id.ivBannerApp));
        assertNotNull(activity.findViewById(R.id.tv_privacy_policy));
        final RecyclerView list = activity.findViewById(R.id.recentrecyclerview);
        Wait.until(() -> list.getAdapter() != null && list.getChildCount() == 2, 20000);
        assertEquals("Sketch Maker", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Collage Maker", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void permissionDialogShowsWhileAPermissionIsMissing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.ok));
    }

    @Test
    public void noPermissionDialogWhenAllAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shortcutBroadcastGoesOutOnTheFirstStartOnly() {
        launch();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(0).getAction());
        assertEquals(StartActivity.class.getName(),
                ((Intent) sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());

        launch();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }
}
