/*
 * Shows capturedscreen.jpg from external storage in a large central frame and offers retake,
 * share, home and web-link buttons. Every size and margin comes from a 320x480 reference grid
 * scaled to the display in onCreate, so the two scale fields must be set before any widget is
 * placed. Sharing hides the bottom buttons, captures the window's drawing cache, saves it as
 * captured.jpg and sends that file through an ACTION_SEND chooser. Each other button opens another
 * activity and finishes this one.
 */
package com.brabelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class Final3 extends Activity {

	Button click, share, home, openurl;
	String path, path1;
	ImageView finalimage;
	Bitmap finalbit;
	File file;
	File imgFile1;

	/**
	 * These are ratios of display width to 320 and display height to 480.
	 */
	float scaleX, scaleY;

	RelativeLayout.LayoutParams params2, params3, params4, params5, params6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_final3);

		// On a 1080x1920 display, scaleX is 3.375 and scaleY is 4.0.
		scaleX = (getWindowManager().getDefaultDisplay().getWidth()) / 320f;
		scaleY = (getWindowManager().getDefaultDisplay().getHeight()) / 480f;

		finalimage = (ImageView) findViewById(R.id.imageView2);
		params2 = (RelativeLayout.LayoutParams) finalimage.getLayoutParams();
		// With those values the frame is (int)320.625 = 320 wide, 480 high, 228 from the top and
		// 270 from the left.
		params2.width = (int) (scaleX * 95);
		params2.height = (int) (scaleY * 120);
		params2.topMargin = (int) (scaleY * 57);
		params2.leftMargin = (int) (scaleX * 80);
		finalimage.setLayoutParams(params2);

		click = (Button) findViewById(R.id.button1);
		params3 = (RelativeLayout.LayoutParams) click.getLayoutParams();
		params3.width = (int) (scaleX * 35);
		params3.height = (int) (scaleY * 25);
		// The three bottom buttons use 445 plus 25, ending at 470 of the 480 reference.
		params3.topMargin = (int) (scaleY * 445);
		params3.leftMargin = (int) (scaleX * 10);
		click.setLayoutParams(params3);

		share = (Button) findViewById(R.id.button2);
		params4 = (RelativeLayout.LayoutParams) share.getLayoutParams();
		params4.width = (int) (scaleX * 30);
		params4.height = (int) (scaleY * 25);
		params4.topMargin = (int) (scaleY * 445);
		params4.leftMargin = (int) (scaleX * 135);
		share.setLayoutParams(params4);

		home = (Button) findViewById(R.id.button3);
		params5 = (RelativeLayout.LayoutParams) home.getLayoutParams();
		params5.width = (int) (scaleX * 35);
		params5.height = (int) (scaleY * 25);
		params5.topMargin = (int) (scaleY * 445);
		params5.leftMargin = (int) (scaleX * 270);
		home.setLayoutParams(params5);

		openurl = (Button) findViewById(R.id.openurl);
		params6 = (RelativeLayout.LayoutParams) openurl.getLayoutParams();
		params6.width = (int) (scaleX * 150);
		params6.height = (int) (scaleY * 30);
		params6.topMargin = (int) (scaleY * 1);
		params6.leftMargin = (int) (scaleX * 160);
		openurl.setLayoutParams(params6);

		// This local shadows the unused path field.
		String path = Environment.getExternalStorageDirectory() + "/capturedscreen.jpg";

		File imgFile = new File(path);

		// A missing file leaves the frame showing its layout default.
		if (imgFile.exists()) {

			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

			finalimage.setImageBitmap(myBitmap);

		}

		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// These three are removed before the capture so they stay out of the image;
				// openurl remains and is captured.
				share.setVisibility(View.GONE);
				click.setVisibility(View.GONE);
				home.setVisibility(View.GONE);

				// The share button only serves to reach the root view.
				finalbit = getBitmapOfView(share);
				createImageFromBitmap(finalbit);

				imgFile1 = new File(Environment.getExternalStorageDirectory() + "/captured.jpg");
				path1 = imgFile1.toString();
				Uri imageUri = Uri.parse(path1);

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Testing app");
				String shareBody = "A message from Testing app - Testing app on Smart phone and Tablets.";
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				shareIntent.setType("image/jpeg");
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imgFile1));
				startActivity(Intent.createChooser(shareIntent, "Share on"));

				// The chooser is already launched and the snapshot is saved, so restoring the
				// buttons here does not affect what is shared.
				share.setVisibility(View.VISIBLE);
				click.setVisibility(View.VISIBLE);
				home.setVisibility(View.VISIBLE);

			}
		});

	}

	/**
	 * Enables caching on the root view and returns its cache; caching stays on afterwards.
	 */
	public Bitmap getBitmapOfView(View arg0) {

		View rootview = arg0.getRootView();
		rootview.setDrawingCacheEnabled(true);
		return rootview.getDrawingCache();
	}

	public void createImageFromBitmap(Bitmap bmp) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Quality 40 of 100; the JPEG bytes are held in memory until they are written.
		bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
		file = new File(Environment.getExternalStorageDirectory() + "/captured.jpg");

		try {
			// createNewFile is a no-op for an existing file, and the stream truncates it. Any
			// exception is printed only, so the share goes ahead with whatever file exists.
			file.createNewFile();
			try (FileOutputStream ostream = new FileOutputStream(file)) {
				ostream.write(bytes.toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void click(View view) {

		Intent intent = new Intent(this, SonyAct.class);
		startActivity(intent);
		finish();

	}

	public void home(View view) {

		Intent intent = new Intent(this, Camopen.class);
		startActivity(intent);
		finish();

	}

	/**
	 * The browser opens and this activity finishes, so Back does not return here.
	 */
	public void openurl(View view) {

		Uri uri = Uri.parse("http://www.movie-site.example");
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(i);
		finish();

	}

	/**
	 * Returning true displays the inflated menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_final3, menu);
		return true;
	}

}
