/*
 * Robolectric tests that add a layer through the editor's Add dialog or its footer camera, then
 * through `CropActivity1`. Each step feeds the next: `pressAdd` returns the started pick intent,
 * `crop` answers it and builds the crop screen from the editor's next started intent, `done` hands
 * the crop result back, and `lastLayer` reads the newest holder in `rel1`. Each
 * `getNextStartedActivity*` call consumes an entry from the shadow's queue, so the helpers must
 * run in this order.
 */
package com.is.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.is.bledmephotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Camera/gallery → CropActivity1 → a blurred layer in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddLayerTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with a freshly set-up editor.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Opens the Add dialog and presses its gallery or camera button; returns the started intent. */
    Intent pressAdd(int button) {
        // External storage is reported as mounted before the dialog button is pressed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main.findViewById(R.id.camgal).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Taking the intent off the queue here means the next call in `crop` sees the crop intent.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Feeds a result for a started intent and returns the crop screen it opened. */
    CropActivity1 crop(Intent started, Intent data) {
        // The editor is expected to answer a pick or shot result by starting `CropActivity1`.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, data);
        Intent cropIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity1.class.getName(), cropIntent.getComponent().getClassName());
        // The crop screen is built with the editor's own intent, so its "uri" extra reaches
        // `onCreate`.
        return Robolectric.buildActivity(CropActivity1.class, cropIntent).setup().get();
    }

    /** Presses done on the crop screen and hands its result to the editor. */
    void done(CropActivity1 crop) {
        crop.findViewById(R.id.crop_done).performClick();
        assertTrue(crop.isFinishing());
        // The result code comes from the crop screen: `RESULT_OK` after done, or `Activity`'s
        // default `RESULT_CANCELED` after back.
        shadowOf(main).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), null);
    }

    Bitmap lastLayer() {
        RelativeLayout layers = main.findViewById(R.id.rel1);
        // The last child is the newest layer; each holder keeps a hidden view at index 0 and the
        // visible `DrawView` at index 1.
        RelativeLayout holder = (RelativeLayout) layers.getChildAt(layers.getChildCount() - 1);
        DrawView shown = (DrawView) holder.getChildAt(1);
        assertEquals(View.INVISIBLE, holder.getChildAt(0).getVisibility());
        assertEquals(125, shown.getImageAlpha());
        return ((BitmapDrawable) shown.getDrawable()).getBitmap();
    }

    File image(String name, Bitmap bitmap, Bitmap.CompressFormat format) throws Exception {
        File file = new File(main.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument; for JPEG, 100 keeps the red fill close to exact.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    static Bitmap filled(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        return b;
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal, and meta state is 0, because these events stand
        // alone.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void galleryPickCropsTheMarkedRectangleIntoABlurredLayer() throws Exception {
        File file = image("pick.png", filled(200, 160), Bitmap.CompressFormat.PNG);
        CropActivity1 crop = crop(pressAdd(R.id.gal), new Intent().setData(Uri.fromFile(file)));
        // Idling lets the layout pass run, so `getImageMatrix` holds the real fit before points
        // are mapped through it.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView view = crop.findViewById(R.id.crop_image);
        float[] p = {20, 30, 140, 120};
        // Bitmap points are mapped into view coordinates, so the drag marks bitmap pixels (20,30)
        // to (140,120); that is 120×90, as asserted below.
        view.getImageMatrix().mapPoints(p);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(view, MotionEvent.ACTION_MOVE, p[2], p[3]);
        touch(view, MotionEvent.ACTION_UP, p[2], p[3]);
        done(crop);

        Bitmap layer = lastLayer();
        assertEquals(120, layer.getWidth());
        assertEquals(90, layer.getHeight());
        // The centre of the crop stays opaque, while the left edge comes out mostly transparent
        // from the layer's edge blur.
        assertEquals(255, Color.alpha(layer.getPixel(60, 45)));
        assertTrue(Color.alpha(layer.getPixel(0, 45)) < 128);
    }

    @Test
    public void cameraShotBecomesALayerWhileBackAndAnUnreadablePickAddNone() throws Exception {
        // A camera result carries its picture as a `Bitmap` in the "data" extra, which the editor
        // forwards to the crop screen.
        Intent shot = new Intent().putExtra("data", filled(90, 60));
        Intent started = pressAdd(R.id.cam);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        done(crop(started, shot));
        // Without a drag the crop keeps the whole 90-pixel-wide shot.
        assertEquals(90, lastLayer().getWidth());

        // The footer camera button starts the capture directly, with no dialog.
        main.findViewById(R.id.cam1).performClick();
        CropActivity1 cancelled = crop(shadowOf(main).getNextStartedActivityForResult().intent, shot);
        // Back leaves the result canceled, so no layer may be added.
        cancelled.onBackPressed();
        assertTrue(cancelled.isFinishing());
        shadowOf(main).receiveResult(cancelled.getIntent(), shadowOf(cancelled).getResultCode(), null);

        File file = new File(main.getCacheDir(), "not-an-image.png");
        // A zero-byte file can't be decoded, so `croppedBitmap` stays null and the editor toasts
        // instead of adding a layer.
        new FileOutputStream(file).close();
        done(crop(pressAdd(R.id.gal), new Intent().setData(Uri.fromFile(file))));
        assertEquals(main.getString(R.string.check_import), ShadowToast.getTextOfLatestToast());
        // Only the first camera layer remains: the cancelled crop and the unreadable pick added
        // none.
        assertEquals(1, ((RelativeLayout) main.findViewById(R.id.rel1)).getChildCount());
    }

    @Test
    public void jpegTaggedNinetyDegreesComesInTurned() throws Exception {
        File file = image("turned.jpg", filled(120, 80), Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(file.getPath());
        // Tagging the 120×80 JPEG as rotated 90° must produce an 80×120 layer, with width and
        // height swapped.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        done(crop(pressAdd(R.id.gal), new Intent().setData(Uri.fromFile(file))));
        Bitmap layer = lastLayer();
        assertEquals(80, layer.getWidth());
        assertEquals(120, layer.getHeight());
    }
}
