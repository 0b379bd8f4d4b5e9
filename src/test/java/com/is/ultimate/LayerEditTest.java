/*
 * Robolectric tests of layer selection and editing, all driven by real finger events sent through
 * the window. `addLayer` inserts a blue layer with `addImageLayer` and returns its holder.
 * `finger` converts holder-relative points to window coordinates, so hit-testing chooses the
 * layer. `pixels` renders the `DrawView` before reading its drawable's bitmap. The static
 * `MainActivity.selectedImage` is what each test checks for the current selection.
 */
package com.is.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.is.bledmephotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Selecting, moving and editing a layer through MainActivity.LayerTouchListener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayerEditTest {

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    RelativeLayout addLayer(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // The layer is added directly, skipping the camera and crop round trip used in
        // `AddLayerTest`.
        main.addImageLayer(b);
        // Idling lets the new holder lay out before its position and location are read.
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout layers = main.findViewById(R.id.rel1);
        return (RelativeLayout) layers.getChildAt(layers.getChildCount() - 1);
    }

    /** A finger event at (x, y) inside the view, sent through the window as the system does. */
    void finger(View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Dispatching from the decor view means the window decides which layer receives the touch,
        // as on a device.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0));
    }

    static DrawView shown(RelativeLayout holder) {
        return (DrawView) holder.getChildAt(1);
    }

    static Bitmap pixels(DrawView view) {
        // The view is drawn into a throwaway canvas first, and then the bitmap behind its drawable
        // is returned.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    SeekBar seek(int id) {
        return main.findViewById(id);
    }

    @Test
    public void touchSelectsTheLayerAndTheFingerMovesIt() {
        RelativeLayout holder = addLayer(150, 120);
        float x = holder.getX(), y = holder.getY();
        finger(holder, MotionEvent.ACTION_DOWN, 50, 50);
        assertSame(shown(holder), MainActivity.selectedImage);
        assertEquals(View.VISIBLE, main.findViewById(R.id.delete).getVisibility());
        // The opacity slider reads 255 minus the alpha: a new layer has alpha 125, so the slider
        // shows 130, and progress 200 below gives alpha 55.
        assertEquals(130, seek(R.id.seek).getProgress());
        finger(holder, MotionEvent.ACTION_MOVE, 80, 70);
        // A move from (50,50) to (80,70) shifts the holder by the same (30,20).
        assertEquals(x + 30, holder.getX(), 0.01);
        assertEquals(y + 20, holder.getY(), 0.01);
    }

    @Test
    public void slidersSetOpacityAndReblurFromTheOriginal() {
        RelativeLayout holder = addLayer(150, 120);
        finger(holder, MotionEvent.ACTION_DOWN, 50, 50);
        seek(R.id.seek).setProgress(200);
        assertEquals(55, shown(holder).getImageAlpha());

        // x=10 lies inside the blurred edge of the 150-pixel-wide layer, while x=75 is its centre.
        int edge = Color.alpha(pixels(shown(holder)).getPixel(10, 60));
        int centre = pixels(shown(holder)).getPixel(75, 60);
        seek(R.id.sideblur_seek).setProgress(3);
        assertNotEquals(edge, Color.alpha(pixels(shown(holder)).getPixel(10, 60)));
        seek(R.id.sideblur_seek).setProgress(20);
        // Returning the blur to 20 restores the first edge alpha, so each blur is redone from the
        // original pixels rather than piled onto the last one.
        assertEquals(edge, Color.alpha(pixels(shown(holder)).getPixel(10, 60)));
        assertEquals(centre, pixels(shown(holder)).getPixel(75, 60));
    }

    @Test
    public void clearModeErasesAndUndoRedoReplay() {
        RelativeLayout holder = addLayer(150, 120);
        finger(holder, MotionEvent.ACTION_DOWN, 75, 60);
        // Clear mode turns the drag into an eraser; the stroke from x=40 to x=110 along y=60
        // crosses the centre pixel checked below.
        main.findViewById(R.id.btn_clear).performClick();
        finger(holder, MotionEvent.ACTION_DOWN, 40, 60);
        finger(holder, MotionEvent.ACTION_MOVE, 110, 60);
        finger(holder, MotionEvent.ACTION_UP, 110, 60);
        assertEquals(0, Color.alpha(pixels(shown(holder)).getPixel(75, 60)));
        main.findViewById(R.id.undo).performClick();
        // Undo brings the erased pixel back, and redo replays the stroke.
        assertEquals(255, Color.alpha(pixels(shown(holder)).getPixel(75, 60)));
        main.findViewById(R.id.redo).performClick();
        assertEquals(0, Color.alpha(pixels(shown(holder)).getPixel(75, 60)));
    }

    @Test
    public void deleteRemovesTheLayerThenOpacityAsksForASelection() {
        RelativeLayout holder = addLayer(150, 120);
        finger(holder, MotionEvent.ACTION_DOWN, 50, 50);
        main.findViewById(R.id.delete).performClick();
        // Delete empties the holder's children and clears the static selection.
        assertEquals(0, holder.getChildCount());
        assertNull(MainActivity.selectedImage);
        main.findViewById(R.id.opacity).performClick();
        // With nothing selected, `opacity` shows the `selectim` toast.
        assertEquals(main.getString(R.string.selectim), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void touchingASecondLayerSelectsItAndEndsClearModeOnTheFirst() {
        RelativeLayout first = addLayer(150, 120);
        RelativeLayout second = addLayer(90, 60);
        // The second layer is moved down to y=200 so that it doesn't overlap the first, and
        // touches hit only the layer meant.
        second.setY(200);
        shadowOf(Looper.getMainLooper()).idle();
        finger(first, MotionEvent.ACTION_DOWN, 50, 50);
        // The side blur slider runs from 0 to 40 and starts at 20 for a newly selected layer.
        assertEquals(40, seek(R.id.sideblur_seek).getMax());
        assertEquals(20, seek(R.id.sideblur_seek).getProgress());
        main.findViewById(R.id.btn_clear).performClick();
        assertTrue(shown(first).isEditable());
        finger(second, MotionEvent.ACTION_DOWN, 30, 30);
        assertSame(shown(second), MainActivity.selectedImage);
        // Selecting another layer turns clear mode off on the previous one.
        assertFalse(shown(first).isEditable());
    }
}
