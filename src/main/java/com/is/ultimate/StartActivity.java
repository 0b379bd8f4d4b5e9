/*
 * Runs the start screen. On creation it loads a banner ad, asks for camera and storage permissions
 * on Android 6.0 and later, adds a launcher shortcut once and wires the poster, banner and
 * privacy-policy clicks. When online, it also fetches a list of other apps into a horizontal
 * RecyclerView. Permission handling loops through showPermissionDialog, the request result and the
 * app settings screen until all three permissions are granted. Back shows an exit-or-rate dialog
 * instead of closing.
 */
package com.is.ultimate;

import cz.msebera.android.httpclient.Header;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.GsonBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.is.bledmephotoeditor.R;
import com.is.ultimate.utils.CipherUtils;
import com.is.ultimate.utils.SpannableHelper;
import com.is.ultimate.utils.LoadingAdsActivity;
import com.is.ultimate.utils.NetworkUtils;
import com.is.ultimate.utils.model.AppItem;
import com.is.ultimate.utils.model.AppItemList;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class StartActivity extends Activity implements View.OnClickListener {

    RecyclerView recyclerView;
    AppListAdapter adapter;
    SharedPreferences prefs;
    boolean appInstalled = false;
    /**
     * Set from the server reply in loadMoreApps; null until then.
     */
    List<AppItem> apps;
    /**
     * Set once a request result leaves any permission missing; from then on the dialog's button
     * opens the app's settings page.
     */
    private boolean permissionDenied = false;


    private void loadMoreApps() {
        AsyncHttpClient client = new AsyncHttpClient();
        // 120,000 ms, a two-minute timeout.
        client.setTimeout(1000 * 120);

        String baseUrl = null;
        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run. If it did, baseUrl would stay null.
        try {
            // The base address is produced at run time by CipherUtils.decrypt from
            // CipherUtils.packageName and the UTF-8 text of CipherUtils.encodedData.
            baseUrl = CipherUtils.decrypt(CipherUtils.packageName, new String(CipherUtils.encodedData, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // baseUrl must end with a slash, because the endpoint name is appended
        // directly.
        String url = baseUrl+"is_index.php?tag=get_more_app_list";
        // The handler is created on the main thread, so loopj delivers its callbacks there, which
        // lets onSuccess set the RecyclerView adapter directly.
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // new String(byte[]) decodes with the platform default charset.
                    String response = new String(responseBody);

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setDateFormat("M/d/yy hh:mm a");

                    // With excludeFieldsWithoutExposeAnnotation, only fields marked @Expose in the
                    // model classes are filled from the JSON; the date format applies to any Date
                    // fields.
                    AppItemList moreApps = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create().fromJson(response, AppItemList.class);


                    apps = moreApps.getItems();
                    adapter = new AppListAdapter(apps);

                    // Each successful reply replaces the adapter and its list rather than adding
                    // to them.
                    recyclerView.setAdapter(adapter);

                } catch (Exception ex) {
                    // A malformed or empty reply, which can leave moreApps null, ends here, and
                    // the list stays as it was.
                    ex.printStackTrace();
                }
            }

            // Failures and timeouts are dropped with no message, leaving the row empty.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onStart() {
            }
        });
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public void openPrivacyPolicy() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacy_policy.html"));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        recyclerView = findViewById(R.id.recentrecyclerview);
        AdView adView = findViewById(R.id.adView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The ad request is still made offline; only the view is hidden.
        if (!isNetworkAvailable())
            adView.setVisibility(View.GONE);


        // Below API 23 these permissions are granted at install, so no runtime check runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any one of the three missing is enough to show the dialog.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            }
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        appInstalled = prefs.getBoolean("isAppInstalled", false);

        // The isAppInstalled flag limits the shortcut broadcast to the first launch; commit writes
        // the flag synchronously before going on.
        if (!appInstalled) {
            createShortcut();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isAppInstalled", true);
            editor.commit();
        }
        ImageView lay_poster = (ImageView) findViewById(R.id.lay_poster);
        lay_poster.setOnClickListener(this);
        ImageView ivBannerApp = (ImageView) findViewById(R.id.ivBannerApp);
        ivBannerApp.setOnClickListener(this);
        TextView tvprivacypolicy = (TextView) findViewById(R.id.tv_privacy_policy);

        tvprivacypolicy.setOnClickListener(this);


        // The app list is fetched only when NetworkUtils reports a connection.
        if (NetworkUtils.isOnline(this)) {
            loadMoreApps();
        }
        // A push notification's link arrives in the "url" extra (MyFirebaseMessagingService).
        if (getIntent().getStringExtra("url") != null)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url"))));
    }


    public void createShortcut() {
        // The shortcut is requested by broadcasting the launcher's install action with a name, an
        // icon and an intent that reopens this activity.
        Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutintent.putExtra("duplicate", false); // Just create once
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.icon);
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        Intent targetIntent = new Intent(getApplicationContext(), StartActivity.class);
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
        sendBroadcast(shortcutintent);
    }

    class ExitListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialoginterface, int i) {
            finish();
        }
    }

    class RateListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialoginterface, int i) {
            // Store page of this app, built from its own package name.
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            dialoginterface.cancel();
        }
    }

    @Override
    public void onBackPressed() {

        // Every text goes through SpannableHelper.getResourceText with the default typeface. The
        // negative button closes the activity and the positive one opens the store page.
        AlertDialog alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog).setTitle(SpannableHelper.getResourceText(this, Typeface.DEFAULT, R.string.exit_title)).setIcon(R.drawable.icon).setMessage(SpannableHelper.getResourceText(this, Typeface.DEFAULT, R.string.exit_warning)).setNegativeButton(SpannableHelper.getResourceText(this, Typeface.DEFAULT, R.string.exit1), new ExitListener()).setPositiveButton(SpannableHelper.getResourceText(this, Typeface.DEFAULT, R.string.rate_now), new RateListener()).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        alertDialog.show();

    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_privacy_policy:
                openPrivacyPolicy();
                return;
            case R.id.lay_poster:
                intent = new Intent(StartActivity.this, LoadingAdsActivity.class);
                intent.putExtra("GoTo", "MainActivity");
                break;
            case R.id.ivBannerApp:
                final String appPackageName = "com.example.app";

                Log.i("aaa *** ","Setting screen name: ");
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                break;
            default:
                // Unknown views return here, so startActivity never receives a null intent.
                return;
        }
        startActivity(intent);
    }

    public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<AppItem> items;

        /**
         * The list must not be null, because getItemCount calls size on it.
         */
        public AppListAdapter(List<AppItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_more, parent, false);
            return new AppViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            final AppViewHolder viewHolder = (AppViewHolder) holder;
            final AppItem item = items.get(i);

            viewHolder.titleView.setText(item.getName());

            viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row opens the item's app link in whatever app handles ACTION_VIEW for
                    // it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                    startActivity(browserIntent);
                }
            });
            // Glide loads the icon into the row image. The listener swaps in the app icon on
            // failure and hides the spinner on success.
            Glide.with(StartActivity.this
            ).load(item.getIcon()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    viewHolder.imageView.setImageResource(R.drawable.icon);
                    // true: Glide would otherwise clear the image to its (absent) error drawable.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    // false lets Glide set the drawable on the image view itself.
                    return false;
                }
            }).into(viewHolder.imageView);
        }

        /**
         * Holds each inflated row's views, found once, so binding does not look them up again.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {
            protected ImageView imageView;
            protected TextView titleView;
            protected TextView priceView;
            protected View rowView;
            protected ProgressBar progressBar;

            public AppViewHolder(View v) {
                super(v);
                rowView = v;
                imageView = (ImageView) v.findViewById(R.id.ivImage);
                titleView = (TextView) v.findViewById(R.id.tvTitle);
                priceView = (TextView) v.findViewById(R.id.tvprice);
                progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
            }
        }
    }
    //Permissions

    public void showPermissionDialog() {
        final Dialog dialog = new Dialog(this, 0);
        dialog.setContentView(R.layout.permissionsdialog);
        dialog.setTitle(getResources().getString(R.string.permission));
        // Not cancelable, so the button is the only way out.
        dialog.setCancelable(false);
        Button button = (Button) dialog.findViewById(R.id.ok);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Request code 100 is matched in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                dialog.dismiss();
            }
        });
        if (permissionDenied) {
            // This is the same ok button, so the listener set below replaces the request one.
            // After a denial, the button opens this app's details screen instead of asking again.
            Button settingsButton = (Button) dialog.findViewById(R.id.ok);
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // No new-task flag: with it the result would come back at once, not on return.
                    Intent settings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", StartActivity.this.getPackageName(), null));
                    // Code 101 is matched in onActivityResult, which checks the permissions again
                    // on return.
                    StartActivity.this.startActivityForResult(settings, 101);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any of the three is still missing, the dialog appears again, and this repeats
            // until all are granted.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Both branches check all three permissions directly rather than only
                // grantResults[0]. An empty grantResults, which the system gives when a request is
                // interrupted, falls to the second branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        return;
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    return;
                }
                // For example, camera granted but storage denied fails the check, so
                // permissionDenied is set and the dialog returns with its settings action.
                this.permissionDenied = true;
                showPermissionDialog();
                return;
            default:
                return;
        }
    }


}
