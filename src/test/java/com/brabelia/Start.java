/*
 * Walks the app from its launcher activity the way a phone would, one screen at a time, with
 * nothing clicked. Each loop builds the activity for the last started intent, runs the main looper
 * for a second so delayed posts run, and draws the decor view into a PNG. It then waits in real
 * time for whatever that screen starts next. The walk ends when a screen starts nothing within
 * five seconds.
 */
package com.brabelia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not part of the test run: the app under Robolectric as a phone runs it. It
 * launches the manifest's launcher activity and plays only the host's part: it lets time pass,
 * builds each activity that the app starts, and writes a PNG of each screen shown into target/.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		// The launcher intent from the manifest for this package; if it is null, the loop never
		// runs.
		Intent next = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brabelia");
		// The screen number goes into each file name, so shots sort in the order shown.
		for (int screen = 1; next != null; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			// Posted runnables and animations due within one second run here, before the shot.
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
			View root = activity.getWindow().getDecorView();
			// The decor view already has its size, because setup() ran it through layout.
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			// For example, a second screen whose class is Camopen is written as
			// target/screen2-Camopen.png. The target directory is relative to the working
			// directory and must exist.
			String name = "target/screen" + screen + "-" + activity.getClass().getSimpleName() + ".png";
			try (FileOutputStream out = new FileOutputStream(name)) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Shown: " + name);
			// The app may start the next screen from its own thread, in real time.
			next = StartTest.nextStarted(activity);
		}
	}
}
