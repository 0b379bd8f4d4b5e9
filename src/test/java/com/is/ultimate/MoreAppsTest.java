/*
 * Checks StartActivity's more-apps list against a local MoreAppsServer on port 80. Before each
 * test, setup writes a two-entry list into a temporary folder, with an icon for the first app
 * only. The online test builds the activity and waits through Wait.until for both rows to finish
 * binding. It then checks the titles, both icons and the link a row click opens. The offline test
 * clears the active network and expects no adapter at all. tearDown stops the server so the next
 * test can bind port 80 again, and resets Glide so no loaded icon carries over.
 */
package com.is.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.is.bledmephotoeditor.R;
import com.is.ultimate.server.MoreAppsServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** StartActivity's more-apps list, from the server stand-in that every host name reaches here. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    @Before
    public void serveAList() throws Exception {
        // The relative source path needs the project root as the working directory. Only this icon
        // can load: the second entry names missing.png, which is not a file in the folder, so the
        // server answers it with 404.
        Files.copy(new File("stubs/server/data/sketch.png").toPath(), new File(folder.getRoot(), "one.png").toPath());
        // The name must be the tag the app sends to is_index.php plus .json, because
        // MoreAppsServer maps tag=T to the file T.json.
        Files.write(new File(folder.getRoot(), "get_more_app_list.json").toPath(), ("{\"data\":["
                + "{\"name\":\"One\",\"icon\":\"http://icons.test/one.png\",\"applink\":\"https://apps.test/one\"},"
                + "{\"name\":\"Two\",\"icon\":\"http://icons.test/missing.png\",\"applink\":\"https://apps.test/two\"}]}").getBytes("UTF-8"));
        // Port 80 because the http icon URLs above carry no port; with every host name resolving
        // to loopback, they reach this server.
        server = MoreAppsServer.start(folder.getRoot(), 80);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Dropping the Glide singleton clears its caches, so a later test loads its icons afresh.
        Glide.tearDown();
    }

    @Test
    public void listShowsEachAppWithItsIconAndOpensItsLink() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recentrecyclerview);
        // Three asynchronous results are waited for together: both rows bound, the first icon
        // loaded so its progress bar is GONE, and the second row holding a drawable after its icon
        // request failed.
        Wait.until(() -> list.getChildCount() == 2
                && list.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && ((ImageView) list.getChildAt(1).findViewById(R.id.ivImage)).getDrawable() != null, 20000);

        View one = list.getChildAt(0), two = list.getChildAt(1);
        assertEquals("One", ((TextView) one.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Two", ((TextView) two.findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(((ImageView) one.findViewById(R.id.ivImage)).getDrawable());
        // The missing icon falls back to the app icon, and that row's progress bar stays.
        assertEquals(R.drawable.icon, shadowOf(((ImageView) two.findViewById(R.id.ivImage)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, two.findViewById(R.id.progress_bar).getVisibility());

        // The click goes to the row view itself, and the shadow records the started intent instead
        // of launching anything.
        two.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://apps.test/two", opened.getDataString());
    }

    @Test
    public void offlineNothingIsRequested() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity is expected to skip the list request, so the list
        // never gets an adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The sleep and idle give any background request time to post its result to the main
        // looper; an adapter set by such a result would fail the check below.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((RecyclerView) activity.findViewById(R.id.recentrecyclerview)).getAdapter());
    }
}
