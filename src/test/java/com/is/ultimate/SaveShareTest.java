/*
 * Drives the editor from MainActivity through saving and sharing. The first test picks background
 * b1, adds a red layer and presses Done. It decodes the PNG the next intent names and compares its
 * size and pixels with the canvas, then follows the screens through next to the share chooser. The
 * second test makes the DCIM save folder impossible to create, then impossible to write into, and
 * checks each toast through failedSaveToasts. The last test opens ShareImageActivity on a path
 * with no file. NATIVE graphics mode makes bitmaps hold real pixels, so decodeFile and getPixel
 * can be compared.
 */
package com.is.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.is.bledmephotoeditor.R;
import com.is.ultimate.utils.LoadingAdsActivity;
import com.is.ultimate.utils.LoadingVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Done saves the canvas as a PNG; the loading screens lead to ShareImageActivity, which shares it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    /** Builds the activity that `from` started, then runs the ad stand-in's posted load failure. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each nested call of next
        // moves one step along the chain.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The recorded intent is passed on, so the new activity sees the same extras, such as uri.
        T activity = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void doneSavesTheCanvasAsPngThatTheShareScreenShowsAndSends() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the background choices and picks b1, whose top-left colour is expected later at
        // the PNG's centre.
        main.findViewById(R.id.backs).performClick();
        main.findViewById(R.id.b1).performClick();
        EditorTest.addLayer(main, Color.RED);
        // Runs what the new layer posted before Done reads the canvas.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.done).performClick();
        // The save finishes off the main thread, so this polls for the intent. It uses peek, not
        // get, so the intent stays queued for next below, which consumes it.
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        String path = shadowOf(main).peekNextStartedActivity().getStringExtra("uri");
        assertTrue(path, path.contains("/DCIM/Photo Blender/"));
        Bitmap png = BitmapFactory.decodeFile(path);
        // The canvas R.id.rel, sized to the preset fitted to the container; scaleToFit keeps that size.
        View canvas = main.findViewById(R.id.rel);
        assertEquals(canvas.getWidth(), png.getWidth());
        assertEquals(canvas.getHeight(), png.getHeight());
        int b1 = BitmapFactory.decodeResource(main.getResources(), R.drawable.b1).getPixel(0, 0);
        assertEquals(b1, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        int layer = png.getPixel(30, 20); // the layer: red at alpha 125 over b1
        // Red blended over b1 raises red and lowers green; checking directions instead of exact
        // values keeps the test free of rounding in the blend.
        assertTrue(Color.red(layer) > Color.red(b1) && Color.green(layer) < Color.green(b1));

        // Done leads to LoadingVideoActivity, then LoadingAdsActivity, then ShareImageActivity.
        // Each hop follows the failed ad load that next runs during its idle.
        ShareImageActivity share = next(next(next(main, LoadingVideoActivity.class), LoadingAdsActivity.class), ShareImageActivity.class);
        assertEquals(path, share.getIntent().getStringExtra("uri"));
        // sameAs compares size, config and every pixel, so the share screen must show exactly the
        // saved file.
        assertTrue(png.sameAs(((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_image)).getDrawable()).getBitmap()));
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The stream is a file Uri built from the saved path, not a content Uri.
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Presses Done: its dialog closes with the given toast, and no screen opens. */
    static void failedSaveToasts(MainActivity main, int message) throws Exception {
        main.findViewById(R.id.done).performClick();
        // The latest dialog is the one Done opened; its dismissal marks the end of the save
        // attempt, successful or not.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertEquals(main.getString(message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFailedSaveClosesItsDialogWithAToastAndOpensNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.backs).performClick();
        main.findViewById(R.id.b1).performClick();
        // The public DCIM directory of Robolectric's sandbox, which the first test's saved path
        // also runs through.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Photo Blender");
        // A link to itself: no folder can be made there.
        Files.createSymbolicLink(folder.toPath(), folder.toPath().getFileName());
        failedSaveToasts(main, R.string.create_dir_err);

        // A plain file where the folder should be: no image can be written into it.
        assertTrue(folder.delete() && folder.createNewFile());
        // The path now exists but is not a folder, which gives save_err instead of create_dir_err.
        failedSaveToasts(main, R.string.save_err);
    }

    @Test
    public void unreadablePathGivesAToastAndNothingToShare() {
        // Built straight from an intent whose uri names no file, skipping Done and the loading
        // screens.
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class,
                new Intent().putExtra("uri", "/nowhere/missing.png")).setup().get();
        // The toast appears during setup, before any click.
        assertEquals(share.getString(R.string.check_import), ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.share).performClick();
        // Share pressed with no image loaded starts no chooser.
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
