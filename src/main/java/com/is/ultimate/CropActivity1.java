/*
 * Lets the user drag a rectangle over an image passed in the "uri" extra and cuts that part out.
 * Each touch event rebuilds `marked` from the anchor saved on `ACTION_DOWN` and moves the outline
 * view `cropFrame` over it. Pressing done calls `crop()`, stores the result in the static
 * `croppedBitmap` and finishes with `RESULT_OK`. The caller must read `croppedBitmap` before
 * starting this screen again, because `onCreate` clears it.
 */
package com.is.ultimate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.is.bledmephotoeditor.R;

/**
 * The crop screen that MainActivity starts with request 5. The user drags a rectangle across the
 * image; done crops to it and MainActivity reads the result from croppedBitmap. Back cancels.
 */
public class CropActivity1 extends Activity {

	/**
	 * The last crop. It stays null when the image can't be read, and MainActivity then shows its
	 * check_import toast.
	 */
	public static Bitmap croppedBitmap;

	Bitmap sourceBitmap;
	ImageView cropImage;
	View cropFrame;
	float startX, startY;
	/** The marked rectangle in the image view's coordinates; empty while nothing is marked. */
	RectF marked = new RectF();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		// The field is cleared first so that a crop from an earlier visit is never reported when
		// this image can't be decoded.
		croppedBitmap = null;
		// "uri" holds a String path after a gallery pick, or the camera's Bitmap.
		Object uri = getIntent().getExtras().get("uri");
		// `decodeFile` returns null for a missing or unreadable file; `sourceBitmap` then stays
		// null and done skips the crop.
		sourceBitmap = uri instanceof Bitmap ? (Bitmap) uri : BitmapFactory.decodeFile((String) uri);
		cropImage = (ImageView) findViewById(R.id.crop_image);
		cropFrame = findViewById(R.id.crop_frame);
		cropImage.setImageBitmap(sourceBitmap);
		cropImage.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				// Only `ACTION_DOWN` sets the anchor; every later move or up stretches the
				// rectangle from it.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startX = event.getX();
					startY = event.getY();
				}
				// The min/max pair keeps left ≤ right and top ≤ bottom for a drag in any
				// direction. For example, down at (100,80) and then a move to (40,30) gives
				// (40,30,100,80), which is 60×40.
				marked.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
						Math.max(startX, event.getX()), Math.max(startY, event.getY()));
				cropFrame.setX(marked.left);
				cropFrame.setY(marked.top);
				// The outline gets fresh layout params on every event, and its size is truncated
				// to whole pixels.
				cropFrame.setLayoutParams(new FrameLayout.LayoutParams((int) marked.width(), (int) marked.height()));
				cropFrame.setVisibility(View.VISIBLE);
				return true;
			}
		});
		findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// When the image couldn't be read, `croppedBitmap` stays null, yet the result is
				// still `RESULT_OK`.
				if (sourceBitmap != null) croppedBitmap = crop();
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * Maps the marked rectangle from the view to the bitmap's pixels through the inverse of the
	 * image matrix, and cuts it out; the whole image when nothing inside it is marked.
	 */
	Bitmap crop() {
		Matrix viewToBitmap = new Matrix();
		// The image matrix maps bitmap pixels to view coordinates, so its inverse maps them back.
		// With the image scaled by 2, the view rectangle (40,60,280,240) becomes (20,30,140,120),
		// a 120×90 cut.
		cropImage.getImageMatrix().invert(viewToBitmap);
		RectF mapped = new RectF(marked);
		viewToBitmap.mapRect(mapped);
		Rect bounds = new Rect();
		mapped.round(bounds);
		// A tap or no drag leaves the rectangle empty. `intersect` clips the bounds to the bitmap
		// and returns false when they don't overlap it at all; both cases return the uncropped
		// source.
		if (bounds.isEmpty() || !bounds.intersect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight())) {
			return sourceBitmap;
		}
		return Bitmap.createBitmap(sourceBitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
	}
}
