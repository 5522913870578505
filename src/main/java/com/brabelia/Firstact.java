/*
 * Splash screen: a full-screen image loops between two pictures while a background thread waits
 * 3100 ms and then opens Camopen. onCreate sizes the image, builds the animation and posts its
 * start, then launches the timer thread.
 */
package com.brabelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Firstact extends Activity {

	/**
	 * This is the timer task run on the background thread started at the end of onCreate.
	 */
	private Runnable runnable;
	ImageView im1;
	Context context;
	AnimationDrawable Anim;
	float scaleX, scaleY;

	RelativeLayout.LayoutParams params1, params2, params3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstact);
		context = getApplicationContext();

		scaleX = (getWindowManager().getDefaultDisplay().getWidth()) / 320f;
		scaleY = (getWindowManager().getDefaultDisplay().getHeight()) / 480f;

		im1 = (ImageView) findViewById(R.id.splash1);
		params1 = (RelativeLayout.LayoutParams) im1.getLayoutParams();
		params1.topMargin = (int) (scaleY * 1);
		params1.leftMargin = (int) (scaleX * 1);
		// Width 320 times scaleX and height 480 times scaleY give the display size, minus
		// truncation, so the image fills the screen.
		params1.width = (int) (scaleX * 320);
		params1.height = (int) (scaleY * 480);
		im1.setLayoutParams(params1);

		try {

			// If either drawable is not a BitmapDrawable, the cast throws and the empty catch
			// skips the animation; the timer below still runs.
			BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.brabelia);
			BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.singhamtwo);

			Anim = new AnimationDrawable();

			// One cycle takes 1700 + 1500 = 3200 ms and repeats because one-shot is off.
			Anim.addFrame(frame1, 1700);
			Anim.addFrame(frame2, 1500);

			Anim.setOneShot(false);

			im1.setBackgroundDrawable(Anim);

			// This Handler is created on the main thread, so the animation starts on it 200 ms
			// later.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					Anim.start();
				}
			}, 200);

		} catch (Exception e) {

		}

		final Intent intent = new Intent(this, Camopen.class);
		runnable = new Runnable() {
			@Override
			public void run() {
				try {
          Log.d("TAG", "Going to sleep...");
					// The animation starts at about 200 ms and reaches its second frame at about
					// 1900 ms, so the switch at 3100 ms comes while that frame is still showing.
					Thread.sleep(3100);
					Log.d("TAG", "Going to wake up...");
					// Back during the sleep has already finished the splash, so nothing is started.
					if (isFinishing()) return;
					startActivity(intent);
					// Finishing removes the splash from the back stack.
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		try {
			// A null thread group means the new thread joins the current thread's group.
			Thread t = new Thread(null, runnable);
			t.start();
		} catch (Exception e) {

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_firstact, menu);
		return true;
	}

}
