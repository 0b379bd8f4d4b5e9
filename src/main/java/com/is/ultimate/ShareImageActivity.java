/*
 * Decodes the saved image from the path in the "uri" extra and shows it. The share button then
 * sends that same file through the system chooser as an `ACTION_SEND` stream. An unreadable file
 * gets a toast and no share handler.
 */
package com.is.ultimate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.is.bledmephotoeditor.R;

import java.io.File;

/**
 * Shows the image that MainActivity saved, its path in the "uri" extra, and shares it as a PNG.
 */
public class ShareImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		final String path = getIntent().getStringExtra("uri");
		// The decoded bitmap is only displayed; the share intent points at the file path, not at
		// these pixels.
		Bitmap saved = BitmapFactory.decodeFile(path);
		if (saved == null) {
			// Nothing to show or share.
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_import), Toast.LENGTH_SHORT).show();
			// Returning here leaves the share button with no listener, so pressing it does
			// nothing.
			return;
		}
		((ImageView) findViewById(R.id.share_image)).setImageBitmap(saved);
		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent share = new Intent(Intent.ACTION_SEND);
				// The MIME type is always declared as PNG, whatever format the file actually
				// holds.
				share.setType("image/png");
				// `path` is final so the listener can capture it; the stream is a file-scheme Uri
				// built from that path.
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
				startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));
			}
		});
	}
}
