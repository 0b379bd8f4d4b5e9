/*
 * Composes a picture from a background and draggable image layers, then saves the canvas as a PNG
 * and opens a share screen. The background comes from a preset drawable, an imported image or a
 * picked color, and each layer can be faded at its edges and made more or less transparent. Camera
 * and gallery picks with request codes 1, 2 and 1888 go to CropActivity1 as request 5, and its
 * static croppedBitmap becomes a new layer through addImageLayer, while request 3 replaces the
 * background instead. Touching a layer makes it selectedImage and loads its unblurred bitmap into
 * originalBitmap, so the blur and opacity sliders then act on that layer alone. Static flags keep
 * the two option panels from being open together, and back presses alternate between an exit
 * prompt and a rating prompt until the user rates, using counters kept in the default preferences.
 */
package com.is.ultimate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.is.bledmephotoeditor.R;
import com.is.ultimate.ads.AdManager;
import com.is.ultimate.utils.LoadingVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;

public class MainActivity extends Activity {

	/**
	 * Mirrors whether backsLayout is showing; every handler that changes that layout's visibility
	 * also updates this flag, and opening either panel closes the other one.
	 */
	static Boolean backsPanelHidden = true;
	static Boolean opacityPanelHidden = true;

	/**
	 * currentBitmap is the background shown in imageView after scaleToFit; cropResultBitmap holds
	 * the last bitmap taken from the crop screen before it becomes a layer.
	 */
	Bitmap currentBitmap, cropResultBitmap;
	/**
	 * originalBitmap is the unblurred bitmap of the selected layer, read from the holder's hidden
	 * child on touch, and BlurSeekListener re-blurs from it so that radii never stack;
	 * resultBitmap is the canvas snapshot that saveImage writes.
	 */
	static Bitmap originalBitmap, resultBitmap;

	static ImageView backsButton;
	static SeekBar opacitySeekBar, blurSeekBar, clearSeekBar;

	/**
	 * The visible, blurred DrawView of the layer touched last. It is null at start, after Delete
	 * and after Start Over, and the toggle, clear-mode and delete handlers check for that.
	 */
	static DrawView selectedImage;

	/**
	 * Starting color of the color picker, so that it reopens on the last color the user confirmed.
	 */
	int pickedColor = Color.WHITE;
	static SharedPreferences sharedPrefs;

	Typeface typeface;

	TextView appNameText;
	AdView adView;

	static ImageView camGalButton, opacityButton, doneButton, deleteButton, startOverButton, clearButton,
			undoButton, redoButton;
	Button colorBackButton, cameraButton, galleryButton;

	RelativeLayout headerLayout, calibrationLayout;
	static RelativeLayout backsLayout, opacityLayout;
	static RelativeLayout clearLayout;
	LinearLayout footerLayout;

	RelativeLayout canvasLayout, imageContainer;

	/**
	 * Uris returned by the gallery pick for a layer (request 1) and for a background (request 3).
	 */
	Uri imageUri, pickedUri;

	SharedPreferences preferences;
	SharedPreferences preferenceManagerPrefs;
	SharedPreferences defaultPrefs;

	/**
	 * Working copy of the "count" preference that onBackPressed uses to decide when to show the
	 * rating prompt.
	 */
	int launchCount = 1;

	boolean appInstalled = false, rated = false;

	static TextView touchToClearText;
	/**
	 * Blur radius in pixels of the layer being edited; the default 150 is replaced in
	 * addImageLayer, on each layer touch and on each slider change.
	 */
	int blurRadius = 150;

	/**
	 * Held as one instance so that it can be detached and reattached around setProgress calls made
	 * by code, which would otherwise re-blur a layer.
	 */
	SeekBar.OnSeekBarChangeListener blurSeekListener;

	/**
	 * Filled from the display metrics in onCreate; the larger of the two is passed as the size
	 * limit when an imported image is copied to a scaled file.
	 */
	int screenHeight = 0, screenWidth = 0;

	/**
	 * Shows the background bitmap inside canvasLayout; it is set to null when a plain color
	 * background is chosen, so that the color shows through.
	 */
	ImageView imageView;

	/**
	 * Tutorial overlays looked up in onCreate; nothing else in this class changes them.
	 */
	static RelativeLayout tutorialLayout,tutorialLayout2;

	/**
	 * Resolves a content Uri to a file path by reading the DATA column of the first row the
	 * content resolver returns. With no cursor it falls back to the Uri's own path, and any
	 * exception during the query or read is printed and gives null.
	 */
	private String getPathFromUri(Uri contentUri) {
		try {
			Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
			if (cursor == null) {
				return contentUri.getPath();
			}
			try {
				cursor.moveToFirst();
				int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				return cursor.getString(idx);
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Twenty-five preset backgrounds; button N loads drawable bN through the identical steps wired
	 * at the end of onCreate.
	 */
	Button presetButton1, presetButton2, presetButton3, presetButton4, presetButton5, presetButton6, presetButton7, presetButton8, presetButton9, presetButton10, presetButton11, presetButton12, presetButton13, presetButton14, presetButton15, presetButton16, presetButton17, presetButton18, presetButton19, presetButton20, presetButton21, presetButton22, presetButton23, presetButton24, presetButton25;

	/**
	 * Set on clearButton. With no layer selected it only shows a toast. Otherwise it toggles clear
	 * mode: an editable layer leaves it, and a non-editable one enters it while both option panels
	 * are closed so that they are not open during clearing.
	 */
	class ApplyClickListener implements OnClickListener {
		public void onClick(View arg0) {
			if (selectedImage == null) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.selectim), Toast.LENGTH_SHORT)
						.show();
			}
			else {
				if (selectedImage.isEditable()) {
					setClearMode(false);
				}
				else {
					setClearMode(true);
					opacityLayout.setVisibility(View.INVISIBLE);
					opacityPanelHidden = true;
					backsLayout.setVisibility(View.GONE);
					backsPanelHidden = true;
				}
			}
		}
	}

	/**
	 * Leaves clear mode first on every click, then needs a selected layer; opening the opacity
	 * panel closes the backgrounds panel, and a second click closes the opacity panel again.
	 */
	class OpacityToggleListener implements OnClickListener {
		public void onClick(View arg0) {
			setClearMode(false);
			if (selectedImage == null) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.selectim), Toast.LENGTH_SHORT)
						.show();
			}
			else {
				if (opacityPanelHidden) {
					opacityLayout.setVisibility(View.VISIBLE);
					opacityPanelHidden = false;

					backsLayout.setVisibility(View.GONE);
					backsPanelHidden = true;
				}
				else {
					opacityLayout.setVisibility(View.GONE);
					opacityPanelHidden = true;
				}
			}
		}
	}

	/**
	 * Unlike the opacity toggle this needs no selected layer, because the backgrounds panel only
	 * changes the canvas; opening it closes the opacity panel.
	 */
	class BacksToggleListener implements OnClickListener {
		public void onClick(View arg0) {
			setClearMode(false);
			if (backsPanelHidden) {
				backsLayout.setVisibility(View.VISIBLE);
				backsPanelHidden = false;

				opacityLayout.setVisibility(View.GONE);
				opacityPanelHidden = true;
			}
			else {
				backsLayout.setVisibility(View.GONE);
				backsPanelHidden = true;
			}
		}
	}

	/**
	 * Set on each layer's holder by addImageLayer: child 0 is the hidden, unblurred view and child 1
	 * the shown, blurred one. A touch down selects the layer and the finger then moves it.
	 */
	class LayerTouchListener implements View.OnTouchListener {
		/**
		 * Distance from the finger's raw screen position to the holder's x and y at touch down.
		 * For example, with the holder at x 100 and the finger at raw x 250 the offset is 150, so
		 * moving the finger to 300 puts the holder at 150 and the layer keeps the same grip point.
		 */
		float offsetX, offsetY;

		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setClearMode(false);
				RelativeLayout holder = (RelativeLayout) view;
				selectedImage = (DrawView) holder.getChildAt(1);
				originalBitmap = ((BitmapDrawable) ((DrawView) holder.getChildAt(0)).getDrawable()).getBitmap();
				deleteButton.setVisibility(View.VISIBLE);
				// The sliders take this layer's values with their listeners detached, as in
				// addImageLayer, so that setting them changes no layer.
				blurSeekBar.setOnSeekBarChangeListener(null);
				// The blur range of a layer is a third of its shorter side, the same rule
				// addImageLayer uses; a 600 by 900 bitmap allows up to 200.
				blurSeekBar.setMax(Math.min(originalBitmap.getWidth(), originalBitmap.getHeight()) / 3);
				// The layer's current radius is kept as the text of its content description,
				// written by addImageLayer and BlurSeekListener and parsed back here.
				blurRadius = Integer.parseInt(selectedImage.getContentDescription().toString());
				blurSeekBar.setProgress(blurRadius);
				blurSeekBar.setOnSeekBarChangeListener(blurSeekListener);
				opacitySeekBar.setOnSeekBarChangeListener(null);
				// The slider runs opposite to alpha: an alpha of 255 puts the thumb at 0 and an
				// alpha of 125 at 130, the inverse of OpacitySeekListener's max minus progress.
				opacitySeekBar.setProgress(opacitySeekBar.getMax() - selectedImage.getImageAlpha());
				opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener());
				offsetX = event.getRawX() - view.getX();
				offsetY = event.getRawY() - view.getY();
			}
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				view.setX(event.getRawX() - offsetX);
				view.setY(event.getRawY() - offsetY);
			}
			// Returning true consumes the touch down, which keeps the following move events coming
			// to this holder.
			return true;
		}
	}

	/**
	 * Set on camGalButton. It closes both panels and leaves clear mode, deletes the three
	 * temporary image files, then shows a dialog whose camera and gallery choices start requests 2
	 * and 1; both results pass through cropping and end up as a new layer.
	 */
	class CamGalDialogListener implements OnClickListener {
		public void onClick(View arg0) {
			setClearMode(false);
			opacityLayout.setVisibility(View.GONE);
			opacityPanelHidden = true;
			backsLayout.setVisibility(View.GONE);
			backsPanelHidden = true;
			try {
				// Each of the three files goes through the same steps: File.delete, then a delete
				// through the canonical path if the file still exists, then Context.deleteFile by
				// bare name, which only reaches the app's private files directory, and finally
				// removal of any media-store row for that path. Only getCanonicalFile can throw
				// the caught IOException, and it ends the rest of the cleanup.
				String filepath1 = Environment.getExternalStorageDirectory() + "/MUS.png";
				Uri filedelete = Uri.parse(filepath1);
				File file = new File(filedelete.getPath());
				file.delete();
				if (file.exists()) {
					file.getCanonicalFile().delete();
					if (file.exists()) getApplicationContext().deleteFile(file.getName());
				}

				deleteFromMediaStore(file);

				String filepath2 = Environment.getExternalStorageDirectory() + "/UPM.jpg";
				Uri filedelete2 = Uri.parse(filepath2);
				File file2 = new File(filedelete2.getPath());
				file2.delete();
				if (file2.exists()) {
					file2.getCanonicalFile().delete();
					if (file2.exists()) getApplicationContext().deleteFile(file2.getName());
				}

				deleteFromMediaStore(file2);

				// Parsing this file Uri and taking its path gives /sdcard/DCIM/share.png.
				String filepath3 = "file:///sdcard/DCIM/share.png";
				Uri filedelete3 = Uri.parse(filepath3);
				File file3 = new File(filedelete3.getPath());
				file3.delete();
				if (file3.exists()) {
					file3.getCanonicalFile().delete();
					if (file3.exists()) getApplicationContext().deleteFile(file3.getName());
				}

				deleteFromMediaStore(file3);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			final Dialog dialog = new Dialog(MainActivity.this);
			dialog.setContentView(R.layout.camgal_dialog);
			dialog.setTitle(getResources().getString(R.string.select));
			Button camera = (Button) dialog.findViewById(R.id.cam);
			camera.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// onActivityResult hands request code 2 to handleCameraResult, which forwards
					// the photo to the crop screen.
					Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(camera_intent, 2);
					dialog.dismiss();
				}
			});
			Button gallery = (Button) dialog.findViewById(R.id.gal);
			gallery.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The gallery chooser opens only while external storage is mounted; the dialog
					// closes either way, so an unmounted card makes the click end without a
					// picker.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_PICK);
						startActivityForResult(Intent.createChooser(intent, getApplicationContext().getString(R.string.selectfrom)), 1);
					}
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	class ColorPickerClickListener implements OnClickListener {
		public void onClick(View view) {
			// Opens on the last confirmed color; cancelling leaves the background unchanged.
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, pickedColor, new ColorPickedListener());
			dialog.show();
		}

		class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
			}

			/**
			 * A confirmed color replaces the background: the canvas fills its parent again, the
			 * image is removed so that the color shows, and both panels close.
			 */
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				canvasLayout.setBackgroundColor(color);
				pickedColor = color;

				canvasLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

				imageView.setImageBitmap(null);

				opacityLayout.setVisibility(View.GONE);
				opacityPanelHidden = true;
				backsLayout.setVisibility(View.GONE);
				backsPanelHidden = true;
			}
		}
	}

	/**
	 * A camera intent sent without an output Uri returns a small Bitmap in the "data" extra, which
	 * goes to the crop screen under the key "uri" as request 5. A missing extra or null intent
	 * throws here and is only printed, so no layer is added.
	 */
	private void handleCameraResult(int resultCode, Intent data) {
		try {
            Bitmap photoCamera = (Bitmap) data.getExtras().get("data");
            Intent cropIntent = new Intent(this, CropActivity1.class);
            cropIntent.putExtra("uri", photoCamera);
            startActivityForResult(cropIntent, 5);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
	}

	/**
	 * Removes every media-store image row whose DATA column equals the file's path, so the gallery
	 * no longer lists the deleted file; failures are printed and ignored.
	 */
	private void deleteFromMediaStore(File file) {
		try {
			getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{file.getPath()});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the package manager for the package; it returns true if the package is known and false
	 * when NameNotFoundException is thrown.
	 */
	private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
		try {
			packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Request 1 result. It resolves the picked Uri to a path and asks BitmapUtils to write a
	 * scaled copy to MUS.png on external storage, passing the larger screen side. The crop screen
	 * is then started on that path even when the copy failed, and a null path from getPathFromUri
	 * reaches saveScaledBitmap unchanged.
	 */
	private void handleGalleryResult(int resultCode, Intent data) {
		try {
            imageUri = data.getData();
            String filepath = getPathFromUri(imageUri);
            String destinationPath = Environment.getExternalStorageDirectory() + "/MUS.png";
            try {
                BitmapUtils.saveScaledBitmap(filepath, destinationPath, screenWidth > screenHeight ? screenWidth : screenHeight);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            Intent cropIntent = new Intent(this, CropActivity1.class);
            cropIntent.putExtra("uri", destinationPath);
            startActivityForResult(cropIntent, 5);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
	}

	private String savedPath;
	/**
	 * Shows a progress dialog that cannot be cancelled and writes resultBitmap on a worker thread
	 * into the DCIM folder "Photo Blender", creating it if needed. A true argument writes a PNG
	 * that keeps transparency; false flattens the bitmap onto white and writes a JPEG. savedPath
	 * carries the outcome to the dismiss listener.
	 */
	private void saveImage(final boolean png) {
		final ProgressDialog dialog = new ProgressDialog(MainActivity.this);
		dialog.setMessage(getResources().getString(R.string.plzwait));
		dialog.setCancelable(false);
		dialog.show();

		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					String file_path = Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DCIM) + "/Photo Blender";
					File dir = new File(file_path);
					if (!dir.exists()) {
						if (!dir.mkdirs()) {
							Log.d("", "Can't create directory to save image.");
							// A toast needs the main thread. With no saved path the dismiss listener
							// opens nothing.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
								}
							});
							savedPath = null;
							dialog.dismiss();
							return;
						}
					}
					String fileName;
					// The file name carries the current time in milliseconds, for example
					// Photo_1700000000000.png, so that each save makes a new file.
					if (png) fileName = "Photo_" + System.currentTimeMillis() + ".png";
					else fileName = "Photo_" + System.currentTimeMillis() + ".jpg";
					savedPath = file_path + File.separator + fileName;
					File mFile = new File(savedPath);


					FileOutputStream mFileOutStream = null;
					try {
						if (!mFile.exists()) mFile.createNewFile();
						mFileOutStream = new FileOutputStream(mFile);
						boolean written;
						// The PNG encoder is lossless, so the quality value of 100 only matters
						// for the JPEG branch.
						if (png) written = resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, mFileOutStream);
						else {
							// JPEG has no alpha channel, so the bitmap is first drawn over a white
							// fill; transparent areas then come out white.
							Bitmap resBitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), resultBitmap.getConfig());
							Canvas canvas = new Canvas(resBitmap);
							canvas.drawColor(Color.WHITE);
							canvas.drawBitmap(resultBitmap, 0, 0, null);
							written = resBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutStream);
							resBitmap.recycle();
						}
						// compress returns false instead of throwing when encoding fails; turning
						// that into an exception sends it to the catch block, which clears
						// savedPath and shows the error toast.
						if (!written) throw new IOException("Can't write " + savedPath);
						mFileOutStream.flush();
						mFileOutStream.close();
						// Asks the media scanner to index the new file so that it appears in
						// gallery apps.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mFile)));
					}
					catch (Exception ex) {
						ex.printStackTrace();
						savedPath = null;
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_err), Toast.LENGTH_LONG).show();
							}
						});
					}
					finally {
						// Also closes the stream when writing failed; a second close does nothing.
						try {
							if (mFileOutStream != null) mFileOutStream.close();
						}
						catch (IOException ignored) {
						}
					}

					// Keeps the progress dialog up for one more second after the write; dismissing
					// it then runs the listener set below.
					Thread.sleep(1000);
					dialog.dismiss();
				}
				catch (Exception e) {
				}
			}
		});
		thread.start();
		// The share screen opens from the dismiss listener, which runs on the main thread after
		// the worker has set savedPath, or cleared it when the save failed.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// A null path means the directory or the file could not be written, and the toast
				// for that has already been shown.
				if (savedPath == null) return;
				Toast.makeText(getApplicationContext(), getString(R.string.saved) + " " + savedPath, Toast.LENGTH_SHORT).show();
				// The share screen is reached through LoadingVideoActivity, with "GoTo" naming the
				// target screen and "uri" carrying the saved file's path.
				Intent i = new Intent(MainActivity.this, LoadingVideoActivity.class);
				i.putExtra("GoTo", "ShareImageActivity");
				i.putExtra("uri", savedPath);
				startActivity(i);
			}
		});
	}

	/**
	 * Request 3 result, from galleryButton. The picked image becomes the background instead of a
	 * layer: it is copied to a scaled MUS.png, decoded, fitted to the container, and the canvas is
	 * resized to it. A file that cannot be decoded gives a toast and leaves the background
	 * unchanged.
	 */
	private void handleImportResult(int resultCode, Intent data) {
		try {
            pickedUri = data.getData();
            String filepath = getPathFromUri(pickedUri);
            String destinationPath = Environment.getExternalStorageDirectory() + "/MUS.png";
            try {
                BitmapUtils.saveScaledBitmap(filepath, destinationPath, screenWidth > screenHeight ? screenWidth : screenHeight);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            // decodeFile returns null when the file is missing or is not an image, which covers a
            // failed scaled copy above.
            currentBitmap = BitmapFactory.decodeFile(destinationPath);
            if (currentBitmap == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_import), Toast.LENGTH_SHORT).show();
            }
            else {
				currentBitmap = scaleToFit(currentBitmap);
                imageView.setImageBitmap(currentBitmap);
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                // Sizing the canvas to the bitmap makes the snapshot taken by the Done button
                // exactly the background's size.
                canvasLayout.setLayoutParams(new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight()));
                opacityLayout.setVisibility(View.GONE);
                opacityPanelHidden = true;
                backsLayout.setVisibility(View.GONE);
                backsPanelHidden = true;
            }
        }
        catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
	}

	/**
	 * True only when an active network exists and reports itself connected; with no active network
	 * the method returns false.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * Despite its name it fades the layer's edges rather than blurring its content. It draws an
	 * opaque rectangle inset by the radius on every side with a blur mask, then draws the bitmap
	 * with SRC_IN so that each pixel keeps the mask's alpha. For a 600 by 900 bitmap and radius
	 * 100 the rectangle spans 100 to 500 by 100 to 800, the centre stays sharp and the alpha drops
	 * off around the border.
	 */
	Bitmap applyBlur(Bitmap bitmap, int radius) {
        try {
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas c = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            Path path = new Path();
            path.moveTo(radius, radius);
            path.lineTo(c.getWidth() - radius, radius);
            path.lineTo(c.getWidth() - radius, c.getHeight() - radius);
            path.lineTo(radius, c.getHeight() - radius);
            path.lineTo(radius, radius);
            path.close();
            c.drawPath(path, paint);
            // SRC_IN keeps the bitmap's colors only where the mask already drawn is opaque, scaled
            // by the mask's alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(bitmap, 0, 0, paint);
            return result;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // On any failure the input bitmap is returned unchanged, so callers always get a
            // drawable bitmap back.
            return bitmap;
        }
    }

	/**
	 * Broadcasts the launcher's install-shortcut action for StartActivity with the app's name and
	 * icon, asking for no duplicate; onCreate calls it only on the first run.
	 */
	public void createShortcut() {
		Intent in = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		in.putExtra("duplicate", false);
		in.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		in.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.icon));
		in.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(getApplicationContext(), StartActivity.class));
		sendBroadcast(in);
	}

	/**
	 * Adds a new layer from a cropped bitmap. The holder's child 0 is an invisible DrawView with
	 * the raw bitmap, which LayerTouchListener later reads as originalBitmap, and child 1 is the
	 * visible faded copy. The new layer is not selected; it becomes selectedImage only on its
	 * first touch.
	 */
	public void addImageLayer(final Bitmap layerBitmap) {
		RelativeLayout imageHolder = new RelativeLayout(getApplicationContext());

		DrawView sideImage = new DrawView(getApplicationContext());
		sideImage.setImageBitmap(layerBitmap);
		sideImage.setVisibility(View.INVISIBLE);
		imageHolder.addView(sideImage);

		DrawView blurImage = new DrawView(getApplicationContext());

		// Detached so that the setProgress calls below do not re-blur whichever layer is currently
		// selected.
		blurSeekBar.setOnSeekBarChangeListener(null);
        int w, h;
		w = layerBitmap.getWidth();
		h = layerBitmap.getHeight();
		// The starting radius is half the slider range, which is a third of the shorter side; a
		// 400 by 600 bitmap gives a maximum of 133 and a radius of 66.
		if (h < w) {
			blurSeekBar.setMax(h/3);
			blurSeekBar.setProgress(h/3/2);
			blurRadius = h/3/2;
		}
		else {
			blurSeekBar.setMax(w/3);
			blurSeekBar.setProgress(w/3/2);
			blurRadius = w/3/2;
		}

		blurImage.setImageBitmap(applyBlur(layerBitmap, blurRadius));

		// The radius is stored as text so that LayerTouchListener can restore the slider when this
		// layer is touched again.
		blurImage.setContentDescription("" + blurRadius);

		// Both branches set the image alpha on the 0 to 255 scale; 125 starts the layer at about
		// half opacity.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) blurImage.setAlpha(125);
		else blurImage.setImageAlpha(125);
		imageHolder.addView(blurImage);

		blurSeekBar.setOnSeekBarChangeListener(blurSeekListener);

		imageHolder.setOnTouchListener(new LayerTouchListener());
		// Holders are added in order, so a newer layer is drawn above the older ones.
		imageContainer.addView(imageHolder);
	}

	/**
	 * Shows or hides the clear controls and sets the selected layer's editable flag to match;
	 * without a selection only the controls change.
	 */
	public void setClearMode(boolean clearMode) {
		if (clearMode) {
			clearLayout.setVisibility(View.VISIBLE);
			if (selectedImage != null) selectedImage.setEditable(true);
		}
		else {
			// INVISIBLE rather than GONE keeps the clear panel's space in the layout, so the other
			// views do not shift.
			clearLayout.setVisibility(View.INVISIBLE);
			if (selectedImage != null) selectedImage.setEditable(false);
		}
	}

	// Scales the bitmap to the container's width or height, keeping its aspect ratio
	Bitmap scaleToFit(Bitmap bitmap) {
		// The container's measured size, which is 0 before the first layout pass.
		float containerWidth = imageContainer.getWidth();
		float containerHeight = imageContainer.getHeight();
		float newWidth, newHeight;

		isNetworkConnected();

		float originalWidth = bitmap.getWidth();
		float originalHeight = bitmap.getHeight();
		float ratio = originalWidth / originalHeight;
		float inverseRatio = originalHeight / originalWidth;
		// Width-fit is chosen when the bitmap is wider than the container, or when it is no taller
		// than the container and at most 1.5 times as tall as wide; otherwise height-fit is used.
		// With a 1080 by 1500 container, a 2000 by 1000 bitmap becomes 1080 by 540, an 800 by 1000
		// bitmap 1080 by 1350, and a 500 by 1200 bitmap, ratio 2.4, becomes 625 by 1500.
		if (originalWidth > containerWidth || !(originalHeight > containerHeight) && (ratio > 0.75f || !(inverseRatio > 1.5f))) {
			newWidth = containerWidth;
			newHeight = containerWidth * inverseRatio;
		} else {
			newHeight = containerHeight;
			newWidth = containerHeight * ratio;
		}
		// The float sizes are truncated to whole pixels, and filtering is off, so enlarged bitmaps
		// keep hard pixel edges.
		return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, false);
	}

	/**
	 * Cannot be cancelled; its OK button requests camera and both storage permissions with code
	 * 100 on Android 6 and later, and onRequestPermissionsResult shows it again while any of them
	 * is still missing.
	 */
	public void showPermissionDialog(){
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.permissionsdialog);
		dialog.setTitle(getResources().getString(R.string.permission));
		dialog.setCancelable(false);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
			}

			dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Deletes the same three temporary files as the camera and gallery handlers, then asks whether
	 * to exit; Yes ends the process with System.exit, and No only closes the prompt.
	 */
	public void cleanupAndExit(){
		try {
			String filepath1 = Environment.getExternalStorageDirectory() + "/MUS.png";
			Uri filedelete = Uri.parse(filepath1);
			File file = new File(filedelete.getPath());
			file.delete();
			if (file.exists()) {
				file.getCanonicalFile().delete();
				if (file.exists()) getApplicationContext().deleteFile(file.getName());
			}

			deleteFromMediaStore(file);

			String filepath2 = Environment.getExternalStorageDirectory() + "/UPM.jpg";
			Uri filedelete2 = Uri.parse(filepath2);
			File file2 = new File(filedelete2.getPath());
			file2.delete();
			if (file2.exists()) {
				file2.getCanonicalFile().delete();
				if (file2.exists()) getApplicationContext().deleteFile(file2.getName());
			}

			deleteFromMediaStore(file2);

			String filepath3 = "file:///sdcard/DCIM/share.png";
			Uri filedelete3 = Uri.parse(filepath3);
			File file3 = new File(filedelete3.getPath());
			file3.delete();
			if (file3.exists()) {
				file3.getCanonicalFile().delete();
				if (file3.exists()) getApplicationContext().deleteFile(file3.getName());
			}

			deleteFromMediaStore(file3);
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getResources().getString(R.string.exit_alert));
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.setMessage(getResources().getString(R.string.exit_msg));
		alertDialog.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				System.exit(0);
				MainActivity.this.finish();
			}
		});
		alertDialog.setButton2(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	/**
	 * Yes opens the store page for this package and sets the "rate" preference, so later back
	 * presses go straight to the exit prompt. No opens a second prompt offering to email a
	 * suggestion; sending it also sets "rate", while declining leaves the preference unset, so the
	 * rating prompt comes back later.
	 */
	public void showRateDialog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
		alertDialog.setTitle(getResources().getString(R.string.rate_us));
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.setMessage(getResources().getString(R.string.rate_msg));
		alertDialog.setButton(getResources().getString(R.string.yes1), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The store link is built from this app's own package name.
				i.setData(Uri.parse("https://play.google.com/store/apps/details?id="
								+ getPackageName()));
				startActivity(i);

				// commit writes the preference synchronously, so the next onBackPressed already
				// reads the new value.
				SharedPreferences.Editor editor = defaultPrefs.edit();
				editor.putBoolean("rate", true);
				editor.commit();

				dialog.cancel();
			}
		});
		alertDialog.setButton2(getResources().getString(R.string.no1), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				final AlertDialog dialog1 = new AlertDialog.Builder(MainActivity.this).create();
				dialog1.setMessage(getResources().getString(R.string.sugg_msg));
				dialog1.setButton(getResources().getString(R.string.yes1), new SendEmailListener());
				dialog1.setButton2(getResources().getString(R.string.no1), new CancelListener());
				dialog1.show();
				dialog.cancel();
			}

			class CancelListener implements DialogInterface.OnClickListener {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			}

			// ACTION_SENDTO with a mailto Uri matches email apps only; when none is installed the
			// resulting ActivityNotFoundException becomes a toast, and "rate" is set either way.
			class SendEmailListener implements DialogInterface.OnClickListener {
				public void onClick(DialogInterface dialog, int arg1) {
					Intent email = new Intent(Intent.ACTION_SENDTO);
					email.setData(Uri.parse("mailto:"));
					email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
					email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
					email.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.email_msg));

					try {
						startActivity(email);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(MainActivity.this, getResources().getString(R.string.email_error), Toast.LENGTH_SHORT).show();
					}
					SharedPreferences.Editor editor = defaultPrefs.edit();
					editor.putBoolean("rate", true);
					editor.commit();

					dialog.cancel();
				}
			}

		});
		alertDialog.show();
	}

	/**
	 * Results other than RESULT_OK, including a cancelled picker or camera, are dropped. Codes 1,
	 * 2 and 1888 lead to the crop screen, 3 sets the background directly, and 5 means cropping has
	 * finished.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) return;

		switch (requestCode) {
            case 1:
                handleGalleryResult(resultCode, data);
                break;
            case 2:
                try {
                    handleCameraResult(resultCode, data);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                handleImportResult(resultCode, data);
                break;
            case 5:
                try {
                    // The crop screen passes its result through this static field rather than
                    // through the result Intent; null gives a toast instead of a layer.
                    cropResultBitmap = CropActivity1.croppedBitmap;
                    if (cropResultBitmap == null) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_import), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        addImageLayer(cropResultBitmap);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1888:
                try {
                    handleCameraResult(resultCode, data);
                }
                catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            default:
                break;
		}
	}

	/**
	 * A user who has rated gets the exit prompt every time. Otherwise "count", default 0,
	 * alternates: a press with count 0 stores 1 and shows the exit prompt, and the next press with
	 * count 1 shows the rating prompt and stores 0. Declining the exit prompt each time therefore
	 * brings the rating prompt up on every second press.
	 */
	@Override
	public void onBackPressed() {
		rated = defaultPrefs.getBoolean("rate", false);
		if (rated) {
			cleanupAndExit();
		}
		else {
			launchCount = defaultPrefs.getInt("count", 0);
			if (launchCount == 1) {
				showRateDialog();
				launchCount = 0;

				SharedPreferences.Editor editor = defaultPrefs.edit();
				editor.putInt("count", launchCount);
				editor.commit();
			}
			else {
				launchCount++;
				SharedPreferences.Editor editor = defaultPrefs.edit();
				editor.putInt("count", launchCount);
				editor.commit();
				cleanupAndExit();
			}
		}
	}

	/**
	 * Sets up the full-screen window, the banner ad and the ad manager, looks up every view, runs
	 * first-launch and permission checks, and wires every listener. The blur and opacity sliders
	 * get their listeners here, so no layer exists yet when they are first set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

		// Window features must be requested before setContentView; requesting them afterwards
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

		adView = (AdView) findViewById(R.id.adView);
		preferenceManagerPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The banner is requested even offline and hidden when there is no connection.
		adView.loadAd(new AdRequest.Builder().build());
		if (isNetworkConnected()) adView.setVisibility(View.VISIBLE);
		else adView.setVisibility(View.GONE);

		Log.e("In Condition", "" + preferenceManagerPrefs.getBoolean("isAdsDisabled", false));

		AdManager startapp = new AdManager();
		// loadAds is skipped when the "isAdsDisabled" preference is true, while registerApp runs
		// on every start.
		if (!preferenceManagerPrefs.getBoolean("isAdsDisabled", false)) {
			startapp.loadAds(getPackageName());
		}
		startapp.registerApp(getPackageName());

		appNameText = (TextView) findViewById(R.id.appname);
		imageView = (ImageView) findViewById(R.id.image);
		camGalButton = (ImageView) findViewById(R.id.camgal);
		backsButton = (ImageView) findViewById(R.id.backs);
		opacityButton = (ImageView) findViewById(R.id.opacity);
		doneButton = (ImageView) findViewById(R.id.done);
		deleteButton = (ImageView) findViewById(R.id.delete);
		startOverButton = (ImageView) findViewById(R.id.startover);
		undoButton = (ImageView) findViewById(R.id.undo);
		redoButton = (ImageView) findViewById(R.id.redo);
		clearSeekBar = (SeekBar) findViewById(R.id.clear_seek);
		clearSeekBar.setMax(30);
		clearSeekBar.setProgress(18);
		colorBackButton = (Button) findViewById(R.id.colorback);
		cameraButton = (Button) findViewById(R.id.cam1);
		galleryButton = (Button) findViewById(R.id.gal1);
		calibrationLayout = (RelativeLayout) findViewById(R.id.forcalrel);
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		footerLayout = (LinearLayout) findViewById(R.id.footer);
		footerLayout.setVisibility(View.INVISIBLE);
		opacitySeekBar = (SeekBar) findViewById(R.id.seek);
		// The opacity slider covers the full 0 to 255 alpha range, and OpacitySeekListener inverts
		// it; 125 is its starting position.
		opacitySeekBar.setMax(255);
		opacitySeekBar.setProgress(125);
		blurSeekBar = (SeekBar) findViewById(R.id.sideblur_seek);
		// 300 is only the range before the first layer; addImageLayer and LayerTouchListener
		// replace it with a third of the layer's shorter side.
		blurSeekBar.setMax(300);
		blurSeekBar.setProgress(blurRadius);
		canvasLayout = (RelativeLayout) findViewById(R.id.rel);
		imageContainer = (RelativeLayout) findViewById(R.id.rel1);
		backsLayout = (RelativeLayout) findViewById(R.id.backs_rel);
		opacityLayout = (RelativeLayout) findViewById(R.id.seek_rel);

		presetButton1 = (Button) findViewById(R.id.b1);
		presetButton2 = (Button) findViewById(R.id.b2);
		presetButton3 = (Button) findViewById(R.id.b3);
		presetButton4 = (Button) findViewById(R.id.b4);
		presetButton5 = (Button) findViewById(R.id.b5);
		presetButton6 = (Button) findViewById(R.id.b6);
		presetButton7 = (Button) findViewById(R.id.b7);
		presetButton8 = (Button) findViewById(R.id.b8);
		presetButton9 = (Button) findViewById(R.id.b9);
		presetButton10 = (Button) findViewById(R.id.b10);
		presetButton11 = (Button) findViewById(R.id.b11);
		presetButton12 = (Button) findViewById(R.id.b12);
		presetButton13 = (Button) findViewById(R.id.b13);
		presetButton14 = (Button) findViewById(R.id.b14);
		presetButton15 = (Button) findViewById(R.id.b15);
		presetButton16 = (Button) findViewById(R.id.b16);
		presetButton17 = (Button) findViewById(R.id.b17);
		presetButton18 = (Button) findViewById(R.id.b18);
		presetButton19 = (Button) findViewById(R.id.b19);
		presetButton20 = (Button) findViewById(R.id.b20);
		presetButton21 = (Button) findViewById(R.id.b21);
		presetButton22 = (Button) findViewById(R.id.b22);
		presetButton23 = (Button) findViewById(R.id.b23);
		presetButton24 = (Button) findViewById(R.id.b24);
		presetButton25 = (Button) findViewById(R.id.b25);

		clearButton = (ImageView) findViewById(R.id.btn_clear);

		tutorialLayout = (RelativeLayout) findViewById(R.id.tutrel);
		tutorialLayout2 = (RelativeLayout) findViewById(R.id.tutrel1);

		clearLayout = (RelativeLayout) findViewById(R.id.clear_rel);
		touchToClearText = (TextView) findViewById(R.id.touchtoclear);

		typeface = Typeface.createFromAsset(getAssets(), "Aspergit.otf");
		appNameText.setTypeface(typeface);

		footerLayout.setVisibility(View.VISIBLE);

		// defaultPrefs, preferences, preferenceManagerPrefs and sharedPrefs all refer to the app's
		// default preferences file, so keys such as "rate", "count", "isAppInstalled" and "coins"
		// share one store.
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		appInstalled = preferences.getBoolean("isAppInstalled", false);

		// "isAppInstalled" is false only before the first run, so the launcher shortcut is
		// requested once.
		if (!appInstalled) {
			createShortcut();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("isAppInstalled", true);
			editor.commit();
		}

		// Runtime permissions exist only from Android 6; earlier versions get them at install time
		// and skip the dialog.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
				checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog();
		}
		}

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// The display metrics give the screen size in pixels, used as the size limit for imported
		// images.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		clearButton.setOnClickListener(new ApplyClickListener());
		camGalButton.setOnClickListener(new CamGalDialogListener());
		backsButton.setOnClickListener(new BacksToggleListener());
		opacityButton.setOnClickListener(new OpacityToggleListener());
		// A fresh OpacitySeekListener is also attached on each layer touch; all instances behave
		// the same, since they act on whatever layer is selected.
		opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener());

		blurSeekListener = new BlurSeekListener();
		blurSeekBar.setOnSeekBarChangeListener(blurSeekListener);
		colorBackButton.setOnClickListener(new ColorPickerClickListener());
		// Unlike the dialog behind camGalButton, this button opens the camera directly with
		// request code 1888, which onActivityResult handles like code 2, so the photo still
		// becomes a layer after cropping.
		cameraButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				try {
					String filepath1 = Environment.getExternalStorageDirectory() + "/MUS.png";
					Uri filedelete = Uri.parse(filepath1);
					File file = new File(filedelete.getPath());
					file.delete();
					if (file.exists()) {
						file.getCanonicalFile().delete();
						if (file.exists()) getApplicationContext().deleteFile(file.getName());
					}

					deleteFromMediaStore(file);

					String filepath2 = Environment.getExternalStorageDirectory() + "/UPM.jpg";
					Uri filedelete2 = Uri.parse(filepath2);
					File file2 = new File(filedelete2.getPath());
					file2.delete();
					if (file2.exists()) {
						file2.getCanonicalFile().delete();
						if (file2.exists()) getApplicationContext().deleteFile(file2.getName());
					}

					deleteFromMediaStore(file2);

					String filepath3 = "file:///sdcard/DCIM/share.png";
					Uri filedelete3 = Uri.parse(filepath3);
					File file3 = new File(filedelete3.getPath());
					file3.delete();
					if (file3.exists()) {
						file3.getCanonicalFile().delete();
						if (file3.exists()) getApplicationContext().deleteFile(file3.getName());
					}

					deleteFromMediaStore(file3);
				}
				catch (IOException e) {
					e.printStackTrace();
				}

				// Starting a camera intent without an output Uri means only the thumbnail Bitmap
				// comes back.
				Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(camera_intent, 1888);
			}
		});

		// Clears the temporary files and opens the gallery with request code 3, so the picked
		// image replaces the background instead of adding a layer.
		galleryButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				try {
					String filepath1 = Environment.getExternalStorageDirectory() + "/MUS.png";
					Uri filedelete = Uri.parse(filepath1);
					File file = new File(filedelete.getPath());
					file.delete();
					if (file.exists()) {
						file.getCanonicalFile().delete();
						if (file.exists()) getApplicationContext().deleteFile(file.getName());
					}

					deleteFromMediaStore(file);

					String filepath2 = Environment.getExternalStorageDirectory() + "/UPM.jpg";
					Uri filedelete2 = Uri.parse(filepath2);
					File file2 = new File(filedelete2.getPath());
					file2.delete();
					if (file2.exists()) {
						file2.getCanonicalFile().delete();
						if (file2.exists()) getApplicationContext().deleteFile(file2.getName());
					}

					deleteFromMediaStore(file2);

					String filepath3 = "file:///sdcard/DCIM/share.png";
					Uri filedelete3 = Uri.parse(filepath3);
					File file3 = new File(filedelete3.getPath());
					file3.delete();
					if (file3.exists()) {
						file3.getCanonicalFile().delete();
						if (file3.exists()) getApplicationContext().deleteFile(file3.getName());
					}

					deleteFromMediaStore(file3);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_PICK);
					// Nothing happens when external storage is not mounted.
					startActivityForResult(
							Intent.createChooser(intent, getApplicationContext().getString(R.string.selectfrom)), 3);
				}
			}
		});

		// Undo and redo go to the selected layer's DrawView.
		undoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage.undo();
			}
		});

		redoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage.redo();
			}
		});

		// Asks for confirmation before resetting; No only closes the prompt.
		startOverButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
				alertDialog.setTitle(getResources().getString(R.string.startover_alert));
				alertDialog.setMessage(getResources().getString(R.string.startover_msg));
				alertDialog.setButton(getResources().getString(R.string.yes), new ConfirmResetListener());
				alertDialog.setButton2(getResources().getString(R.string.no), new CancelListener());
				alertDialog.show();
			}

			class CancelListener implements DialogInterface.OnClickListener {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			}

			class ConfirmResetListener implements DialogInterface.OnClickListener {
				public void onClick(DialogInterface dialog, int arg1) {
					opacityLayout.setVisibility(View.GONE);
					opacityPanelHidden = true;
					backsLayout.setVisibility(View.GONE);
					backsPanelHidden = true;
					setClearMode(false);
					deleteButton.setVisibility(View.INVISIBLE);
					// Removing every holder drops all layers together with their touch listeners,
					// and the background image and color are cleared next, leaving an empty
					// canvas.
					imageContainer.removeAllViews();
					imageView.setImageBitmap(null);
					canvasLayout.setBackgroundColor(Color.TRANSPARENT);
					selectedImage = null;
					dialog.cancel();
				}
			}

		});

		// Empties the selected layer's holder of both its views and removes its touch listener,
		// then clears the selection; the empty holder stays in imageContainer without drawing or
		// taking touches.
		deleteButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (selectedImage != null) {
					selectedImage.setImageBitmap(null);
					RelativeLayout holder = (RelativeLayout) selectedImage.getParent();
					holder.removeAllViews();
					holder.setOnTouchListener(null);
					selectedImage = null;
					deleteButton.setVisibility(View.INVISIBLE);
					opacityLayout.setVisibility(View.GONE);
					opacityPanelHidden = true;
					setClearMode(false);
				}
			}
		});

		// Closes the panels and leaves clear mode, snapshots canvasLayout with its background and
		// every layer, fits the snapshot to the container and saves it as a PNG.
		doneButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				opacityLayout.setVisibility(View.GONE);
				opacityPanelHidden = true;
				backsLayout.setVisibility(View.GONE);
				backsPanelHidden = true;
				setClearMode(false);

				// The drawing cache holds the canvas as it is drawn on screen; Bitmap.createBitmap
				// copies it so that the copy outlives disabling the cache on the next line.
				canvasLayout.setDrawingCacheEnabled(true);
				resultBitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
				canvasLayout.setDrawingCacheEnabled(false);
				// The snapshot is scaled again to the container's size before saving, so the saved
				// file's size follows the container rather than the canvas.
				resultBitmap = scaleToFit(resultBitmap);
				saveImage(true);
			}
		});

		// Each preset decodes its drawable, fits it to the container, shows it and sizes the
		// canvas to it; setting a transparent background drops any color chosen before.
		presetButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b1);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				// Matching the canvas to the bitmap keeps the Done snapshot the same size as the
				// preset.
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b2);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b3);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b4);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b5);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b6);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b7);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b8);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b9);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b10);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b11);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b12);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b13);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b14);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b15);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton16.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b16);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton17.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b17);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton18.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b18);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton19.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b19);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton20.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b20);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton21.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b21);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton22.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b22);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton23.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b23);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		presetButton24.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b24);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		// The last preset follows the same steps with drawable b25.
		presetButton25.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.b25);
				currentBitmap = scaleToFit(currentBitmap);
				imageView.setImageBitmap(currentBitmap);
				canvasLayout.setLayoutParams(
						new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
								currentBitmap.getHeight()));
				canvasLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		});
	}

	/**
	 * Sets the closing transition animation used when this screen is left.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}

	/**
	 * Handles only request code 100 from the permission dialog. Both branches do the same check
	 * and show the dialog again while any of the three permissions is still missing, so it keeps
	 * returning until all are granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if(requestCode ==100){
			// The results array can be empty when the request was interrupted, which falls into
			// the second branch.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

					if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
							checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						showPermissionDialog();
					}
				}

			}
			else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
							checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						showPermissionDialog();
					}
				}
			}
		}
	}

	/**
	 * Checks on each return to the screen whether the package named in the "packagename"
	 * preference is now installed. With its default value "no package" the check fails and nothing
	 * happens.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// The stored package name defaults to "no package", so no reward is given until a package
		// name has been saved under that key.
		if (isPackageInstalled(sharedPrefs.getString("packagename", "no package"), getPackageManager())) {
			SharedPreferences.Editor editor = sharedPrefs.edit();
			// The reward is added on top of the current coins, which default to 10; coins 10 and
			// value 5 give 15, the same total the message shows.
			editor.putInt("coins", sharedPrefs.getInt("coins", 10) + sharedPrefs.getInt("value", 0));

			final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setMessage(
					getResources().getString(R.string.thankyoufor) + " \"" + sharedPrefs.getString("name", "no name") + "\"\n" + getResources().getString(R.string.youearned) + " " + sharedPrefs.getInt("value", 0) + " " + getResources().getString(R.string.coins) + " \n " + getResources().getString(R.string.youhavetotal) + " " + (sharedPrefs.getInt("coins", 10) + sharedPrefs.getInt("value", 0)) + " " + getResources().getString(R.string.coins));
			alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					alertDialog.dismiss();
					dialog.dismiss();
				}
			});
			alertDialog.show();
			// The value is reset to 0 and the package name to the default, so the same reward is
			// not counted again on the next resume; commit saves the coins total along with these.
			editor.putInt("value", 0);
			editor.putString("packagename", "no package");
			editor.commit();
		}
	}

	/**
	 * Re-blurs the selected layer from its unblurred originalBitmap on every progress change,
	 * including slider drags, and stores the radius both in blurRadius and in the view's content
	 * description.
	 */
	class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Progress 0 is turned into a radius of 1 rather than passed to applyBlur as 0.
			if (progress == 0) {
				try {
					selectedImage.setImageBitmap(applyBlur(originalBitmap, 1));
					selectedImage.setContentDescription("1");
					blurRadius = 1;
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				selectedImage.setImageBitmap(applyBlur(originalBitmap, progress));
				selectedImage.setContentDescription("" + progress);
				blurRadius = progress;
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	/**
	 * Sets the selected layer's alpha to the slider maximum minus its progress, so moving right
	 * makes the layer more transparent; with a maximum of 255, progress 200 gives an alpha of 55.
	 */
	class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			try {
				// An exception here, such as from having no selected layer, is printed and the
				// change is ignored.
				int setAlpha = opacitySeekBar.getMax() - progress;
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) selectedImage.setAlpha(setAlpha);
				else selectedImage.setImageAlpha(setAlpha);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}
}
