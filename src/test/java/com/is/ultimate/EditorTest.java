/*
 * Robolectric tests that drive the editor through its views and dialogs. They cover the background
 * panel and its presets, the colour picker, gallery import, start over, the exit/rate/suggestion
 * chain on back, the pending install reward, and the permission dialogs of both the editor and
 * `StartActivity`. Small helpers read view state by id. `addLayer` reproduces the footer camera →
 * crop → result round trip, and `press` clicks a button on the newest `AlertDialog`, then idles
 * the looper so that dialogs it posts appear.
 */
package com.is.ultimate;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.is.bledmephotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The editor's backgrounds, import, start over, back, reward and both screens' permission dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Order matters, because `assertArrayEquals` compares the requested permissions element by
     * element.
     */
    static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    View v(int id) {
        return main.findViewById(id);
    }

    void click(int... ids) {
        for (int id : ids) v(id).performClick();
    }

    int vis(int id) {
        return v(id).getVisibility();
    }

    int layers() {
        return ((ViewGroup) v(R.id.rel1)).getChildCount();
    }

    Bitmap picture() {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) v(R.id.image)).getDrawable();
        // Null means no picture is set, as after choosing a colour or starting over.
        return d == null ? null : d.getBitmap();
    }

    int canvasColour() {
        // The cast assumes the canvas background is a `ColorDrawable` once the editor is set up.
        return ((ColorDrawable) v(R.id.rel).getBackground()).getColor();
    }

    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a layer the user's way: footer camera, then the crop screen's done. */
    static void addLayer(MainActivity main, int colour) {
        main.findViewById(R.id.cam1).performClick();
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        // The editor receives the camera result, then starts the crop screen, which is read from
        // the queue next.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Intent crop = shadowOf(main).getNextStartedActivity();
        // No drag is made, so done crops the whole 60×40 photo into `CropActivity1.croppedBitmap`;
        // the editor reads it when given the result on the following line.
        Robolectric.buildActivity(CropActivity1.class, crop).setup().get().findViewById(R.id.crop_done).performClick();
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** Presses back; a new AlertDialog must show: its message. */
    String back() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        main.onBackPressed();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Comparing dialog identities proves that back showed a new dialog rather than leaving the
        // old one on screen.
        assertNotSame(before, shown);
        return shadowOf(shown).getMessage().toString();
    }

    @Test
    public void backsTogglesItsPanelAndClosesOpacity() {
        addLayer(main, Color.RED);
        ((ViewGroup) v(R.id.rel1)).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        click(R.id.opacity);
        assertEquals(View.VISIBLE, vis(R.id.seek_rel));
        click(R.id.backs);
        assertEquals(View.VISIBLE, vis(R.id.backs_rel));
        // Opening the backgrounds panel hides the opacity slider, so the two panels never show
        // together.
        assertEquals(View.GONE, vis(R.id.seek_rel));
        click(R.id.backs);
        assertEquals(View.GONE, vis(R.id.backs_rel));
        click(R.id.opacity);
        assertEquals(View.VISIBLE, vis(R.id.seek_rel));
    }

    @Test
    public void everyPresetSetsItsPictureScaledToTheContainer() {
        click(R.id.backs);
        // The presets are looked up by the names b1 to b25, both as a view id and as a drawable.
        for (int i = 1; i <= 25; i++) {
            String b = "b" + i, pkg = main.getPackageName();
            Resources res = main.getResources();
            click(res.getIdentifier(b, "id", pkg));
            Bitmap preset = BitmapFactory.decodeResource(res, res.getIdentifier(b, "drawable", pkg)), shown = picture();
            assertEquals(b, v(R.id.rel1).getWidth(), shown.getWidth());
            // The expected height uses integer division. For example, a 320-pixel-wide container
            // and a 640×480 preset give 320*480/640 = 240.
            assertEquals(b, shown.getWidth() * preset.getHeight() / preset.getWidth(), shown.getHeight());
            assertEquals(b, preset.getPixel(0, 0), shown.getPixel(0, 0));
            // The canvas container `rel` is resized to the scaled picture's height.
            assertEquals(b, shown.getHeight(), v(R.id.rel).getLayoutParams().height);
        }
    }

    @Test
    public void colourOkSetsTheCanvasColourAndClearsThePicture() {
        click(R.id.backs, R.id.b3, R.id.colorback);
        shadowOf(Looper.getMainLooper()).idle();
        // A touch at (0, height) hits the bottom-left of the saturation/brightness square, which
        // is zero brightness, so OK gives black.
        View square = ShadowAlertDialog.getLatestAlertDialog().findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, square.getHeight(), 0));
        press(BUTTON_POSITIVE);
        assertEquals(Color.BLACK, canvasColour());
        assertNull(picture());
        click(R.id.backs, R.id.b3);
        // Choosing a preset again resets the canvas colour to 0.
        assertEquals(0, canvasColour());
    }

    @Test
    public void footerGalleryImportsABackgroundOrToastsWhenUnreadable() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(main.getCacheDir(), "pick.png");
        Bitmap blue = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        blue.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        // The first pick is a readable blue PNG and the second a path that doesn't exist; only the
        // second should toast.
        for (File picked : new File[]{photo, new File("/nowhere/missing.png")}) {
            click(R.id.gal1);
            // The intent is peeked first, because `getNextStartedActivityForResult` on the next
            // line removes it while reading its request code of 3.
            Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
            assertEquals(3, shadowOf(main).getNextStartedActivityForResult().requestCode);
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        assertEquals(main.getString(R.string.check_import), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // The imported picture is scaled to the container width, like the presets.
        assertEquals(v(R.id.rel1).getWidth(), picture().getWidth());
        assertEquals(Color.BLUE, picture().getPixel(10, 10));
    }

    @Test
    public void startOverYesRemovesEveryLayerThePictureAndTheColour() {
        click(R.id.backs, R.id.b2);
        addLayer(main, Color.RED);
        addLayer(main, Color.RED);
        click(R.id.startover);
        press(BUTTON_POSITIVE);
        assertEquals(0, layers());
        assertNull(picture());
        // OK on the colour dialog sets a canvas colour, so the second start over must also clear
        // it back to 0.
        click(R.id.colorback);
        press(BUTTON_POSITIVE);
        click(R.id.startover);
        press(BUTTON_POSITIVE);
        assertEquals(0, canvasColour());
    }

    @Test
    public void backAsksToRateEverySecondPressUntilRatedAndExitDeletesMus() throws Exception {
        // The first exit dialog is expected to delete `MUS.png` from the external storage root.
        File mus = new File(Environment.getExternalStorageDirectory(), "MUS.png");
        assertTrue(mus.createNewFile());
        String exit = main.getString(R.string.exit_msg), rate = main.getString(R.string.rate_msg);
        // Before rating, back alternates between the exit and rate dialogs; after "yes" opens the
        // store, every press shows exit.
        assertEquals(exit, back());
        assertFalse(mus.exists());
        press(BUTTON_NEGATIVE);
        assertEquals(rate, back());
        press(BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        // The store link ends with the app's own package name.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()), store.getData());
        assertEquals(exit, back());
        assertEquals(exit, back());
    }

    @Test
    public void rateNoThenSuggestionYesToastsWithoutAMailApp() {
        // With activity checking on, `startActivity` throws when nothing resolves the mail intent,
        // so the editor must show `email_error` instead.
        shadowOf(main.getApplication()).checkActivities(true);
        // The first back shows the exit dialog; the second shows rate.
        back();
        assertEquals(main.getString(R.string.rate_msg), back());
        press(BUTTON_NEGATIVE);
        assertEquals(main.getString(R.string.sugg_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pendingRewardForAnInstalledPackageAddsCoinsAndThanksOnce() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // These prefs describe a pending reward: after a 5-coin reward, 20 coins become 25.
        prefs.edit().putString("packagename", "com.example.reward").putInt("value", 5).putString("name", "Reward")
                .putInt("coins", 20).commit();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.reward";
        shadowOf(main.getPackageManager()).installPackage(installed);
        // A second editor is built after the package is installed, so its startup check finds the
        // package.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(thanks).getMessage().toString().contains("\"Reward\""));
        assertEquals(25, prefs.getInt("coins", 0));
        // "no package" marks the reward as paid, which is why pause/resume below neither pays nor
        // thanks again.
        assertEquals("no package", prefs.getString("packagename", null));
        controller.pause().resume();
        assertSame(thanks, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(25, prefs.getInt("coins", 0));
    }

    @Test
    public void editorPermissionDialogOkRequestsTheThreePermissions() {
        // The newest dialog right after the editor's setup is its permission explainer.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertArrayEquals(PERMS, shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void startPermissionsLeadToSettingsAfterADenialAndRecheckOnReturn() {
        // No network is reported while `StartActivity` is tested.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertArrayEquals(PERMS, shadowOf(start).getLastRequestedPermission().requestedPermissions);
        // Request code 100 with -1, `PERMISSION_DENIED`, for all three permissions must lead to
        // the denial dialog.
        start.onRequestPermissionsResult(100, PERMS, new int[]{-1, -1, -1});
        Dialog denied = ShadowDialog.getLatestDialog();
        denied.findViewById(R.id.ok).performClick();
        Intent settings = shadowOf(start).peekNextStartedActivityForResult().intent;
        // Its OK opens the app's details settings for result with request code 101.
        assertEquals(101, shadowOf(start).getNextStartedActivityForResult().requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", start.getPackageName(), null), settings.getData());
        // Returning from settings with the permissions still denied must show a new dialog.
        shadowOf(start).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(denied, again);
        shadowOf(start.getApplication()).grantPermissions(PERMS);
        again.findViewById(R.id.ok).performClick();
        // Once the permissions are granted, a return from settings shows no further dialog.
        shadowOf(start).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
