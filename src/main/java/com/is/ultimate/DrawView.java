/*
 * An ImageView that erases an image under touch: each stroke is drawn with a blurred CLEAR paint
 * onto an overlay copy of the image, making those pixels transparent. setImageBitmap keeps an
 * untouched base copy and shows the overlay. onTouch commits each finished stroke and its width to
 * two parallel lists, and currentIndex marks the newest visible one. undo, redo and onDraw all
 * reset or replay strokes up to that index, so the lists, the index and the overlay canvas must
 * change together.
 */
package com.is.ultimate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

@SuppressLint("AppCompatCustomView")
public class DrawView extends ImageView implements View.OnTouchListener {

    Context context;
    float touchX = 0;
    float touchY = 0;
    private Bitmap baseBitmap;
    /**
     * Width in dp of each stroke, at the same index as paths, so a replay restores each stroke's
     * own size.
     */
    private ArrayList<Integer> strokeWidths = new ArrayList<>();
    private int strokeWidth = 18 ;
    private ArrayList<Path> paths = new ArrayList<>();
    /**
     * Index of the newest visible stroke, -1 when none; entries above it are undone strokes kept
     * for redo until the next stroke is committed.
     */
    private int currentIndex = -1;
    Path fullPath = new Path();
    /**
     * Draws into the overlay bitmap made by setImageBitmap; null until an image is set.
     */
    Canvas canvas;
    private boolean editable = false;
    private boolean drawing = false;
    Paint paint = new Paint();
    private int defaultStrokeWidth = 18;
    Path currentPath = new Path();



    public DrawView(Context context) {
        super(context);
        init(context);
    }

    private int dpToPx(Context context, int dp) {
        // Uses the system display density and truncates: 18 dp at density 2.0 is 36 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private void init(Context context) {
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        paint.setAlpha(0x000000);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR mode sets the covered pixels to transparent whatever the color, so strokes erase
        // rather than paint.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(getContext(), strokeWidth));
        // Blur radius is a quarter of the width with a floor of 1 dp, which softens the erased
        // edge: 18 gives 4, and 3 gives 1.
        paint.setMaskFilter(new BlurMaskFilter(dpToPx(getContext(), strokeWidth/4>0?strokeWidth/4:1),
                BlurMaskFilter.Blur.NORMAL));
    }

    private void removeUndonePaths() {
        int numberofPaths = paths.size();
        Log.i("testings", " Curindx " + currentIndex + " Size " + numberofPaths);
        // i stays at currentIndex + 1 and the size is re-read after each removal, so entries are
        // dropped from that slot until none remain above currentIndex. Size 5 with index 2 removes
        // twice, leaving 3.
        for (int i = currentIndex + 1; numberofPaths > i; numberofPaths = paths.size()) {
            Log.i("testings", " indx " + i);
            paths.remove(i);
            strokeWidths.remove(i);
        }
    }


    public void setEditable(boolean editable) {
        this.editable = editable;
        if (editable) {
            setOnTouchListener(this);
        } else {
            setOnTouchListener(null);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void undo() {
           // Rebuilds the overlay from the base image, discarding all erasing, before the replay.
           setImageBitmap(baseBitmap);
          Log.i("testings", " Curindx " + currentIndex);
        // Replays indices 0 to currentIndex - 1, which is every visible stroke but the newest. At
        // index 2, strokes 0 and 1 are drawn and the index becomes 1. The undone stroke stays in
        // the list for redo.
        for (int i = currentIndex, j = 0; i > 0; i--,j++) {
            currentPath = new Path(paths.get(j));
            paint.setStrokeWidth(dpToPx(getContext(), strokeWidths.get(j)));
            paint.setMaskFilter(new BlurMaskFilter(dpToPx(getContext(), strokeWidths.get(j)/4>0?strokeWidths.get(j)/4:1),  //if the stroke's width/4>0 then assign width/4 else asignt 1
                    BlurMaskFilter.Blur.NORMAL));
            canvas.drawPath(currentPath, paint);
            currentPath.reset();
             Log.i("testings", i + "  " + j + " " + strokeWidths.get(j));
        }

        if (currentIndex >= 0) {
            currentIndex--;
            Log.i("testings", " Curindx " + currentIndex);
        }
    }

    public void redo() {

        Log.i("testings", (currentIndex + 1 >= paths.size()) + " Curindx " + currentIndex + " " + paths.size());
        if (currentIndex + 1 < paths.size()) {
            setImageBitmap(baseBitmap);
            Log.i("testings", " Empty " + paths.get(currentIndex + 1).isEmpty());
            // Replays one stroke more than before: at index 1 with four strokes, strokes 0 to 2
            // are drawn and the index becomes 2.
            for (int i = 0; i <= currentIndex + 1; i++) {
                currentPath = new Path(paths.get(i));
                paint.setStrokeWidth(dpToPx(getContext(), strokeWidths.get(i)));
                paint.setMaskFilter(new BlurMaskFilter(dpToPx(getContext(), strokeWidths.get(i) / 4 > 0 ? strokeWidths.get(i) / 4 : 1),
                        BlurMaskFilter.Blur.NORMAL));
                canvas.drawPath(currentPath, paint);
                currentPath.reset();
            }
            currentIndex++;
        }

    }

    /**
     * Strokes go into the overlay bitmap through this.canvas, not into the view's canvas.
     * super.onDraw then shows that bitmap, the newest stroke included.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // While a finger is down, the growing path is drawn again each frame; clearing pixels that
        // are already clear has no further effect.
        if (this.canvas != null && drawing) {
            this.canvas.drawPath(currentPath, paint);
        } else if (this.canvas != null && currentIndex >= 0) {
            // Otherwise every visible stroke is replayed with its own width, which leaves paint
            // set to the last stroke's width until the next ACTION_DOWN.
            for (int i = 0; i <= currentIndex; i++) {
                currentPath = new Path(paths.get(i));
                paint.setStrokeWidth(dpToPx(getContext(), strokeWidths.get(i)));
                paint.setMaskFilter(new BlurMaskFilter(dpToPx(getContext(), strokeWidths.get(i) / 4 > 0 ? strokeWidths.get(i) / 4 : 1),
                        BlurMaskFilter.Blur.NORMAL));
                this.canvas.drawPath(currentPath, paint);
                currentPath.reset();
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawing = true;

                // The new stroke's width comes from the progress of MainActivity.clearSeekBar, in
                // dp.
                strokeWidth =  MainActivity.clearSeekBar.getProgress(); //  rubber strock width receive..
                paint.setStrokeWidth(dpToPx(getContext(), strokeWidth));
                paint.setMaskFilter(new BlurMaskFilter(dpToPx(getContext(), strokeWidth / 4 > 0 ? strokeWidth / 4 : 1),
                        BlurMaskFilter.Blur.NORMAL));
                currentPath = new Path();
                currentPath.moveTo(touchX, touchY);

                fullPath.moveTo(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                fullPath.lineTo(touchX, touchY);
                currentPath.lineTo(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                fullPath.lineTo(touchX, touchY);
                currentPath.lineTo(touchX, touchY);
                // invalidate only schedules the redraw. The stroke is committed below first, so by
                // the time onDraw runs drawing is false and it replays the stroke from the list.
                invalidate();

                // Inserting at currentIndex + 1 puts the stroke after the visible ones, and
                // removeUndonePaths then drops the undone entries shifted above it. For example,
                // [A, B, C] at index 0 with new stroke D becomes [A, D] at index 1.
                paths.add(currentIndex + 1, new Path(currentPath));
                strokeWidths.add(currentIndex + 1, strokeWidth);
                currentPath.reset();
                currentIndex++;
                drawing = false;
                removeUndonePaths();
                return true;
            default:
                return false;

        }


    }
    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap leaves the current image and strokes in place.
        if(bm == null)
            return;
        try {
            // This mutable copy is the base that undo and redo reset to; erasing only touches the
            // overlay.
            baseBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap overlay = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas();
            canvas.setBitmap(overlay);
            canvas.drawBitmap(bm, 0, 0, null);
            super.setImageBitmap(overlay);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


}
