/*
 * Robolectric tests of the screens after the camera, each built on its own with its input placed
 * first. Pictures go in as JPEG files under external storage or as the static bitmaps the screens
 * read: ImageDisplay.screenBitmap and CropActivity.cropImg. Clicks and touches are then checked
 * against started intents, layout margins and files written. Helpers save pictures, make blank
 * bitmaps of a given size and read the bitmap an ImageView shows.
 */
package com.brabelia;

import static com.brabelia.StartTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 to 7, 9 and 10: the screens after the camera. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Saves the picture as a JPEG under external storage. */
	static void savePicture(String path, Bitmap picture) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		// Creates the folders on the path, since each test starts with empty storage.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
	}

	/**
	 * Only size and identity of these bitmaps are checked, never their pixels.
	 */
	static Bitmap plain(int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	static Bitmap shown(Activity activity, int id) {
		// The ImageView must hold a bitmap drawable or the cast throws.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void decorateShowsThePhotoDragsAndCapturesTheWindow() throws Exception {
		// A 60-wide picture shown 60 wide shows the file is decoded at full size.
		savePicture("Vampire Photos/temp.jpg", plain(60, 80));
		ImageDisplay display = Robolectric.buildActivity(ImageDisplay.class).setup().get();
		assertEquals(60, shown(display, R.id.imageView1).getWidth());

		// The moustache and the glasses each follow a drag, a little up and left of the finger.
		for (int id : new int[] {R.id.imageView3, R.id.imageView2}) {
			View overlay = display.findViewById(id);
			// The finger goes down at (100, 100) and moves to (150, 200). Each view lands with
			// both margins 125, which is 25 left of and 75 above the finger.
			overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
			overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 200, 0));
			RelativeLayout.LayoutParams moved = (RelativeLayout.LayoutParams) overlay.getLayoutParams();
			assertEquals(125, moved.leftMargin);
			assertEquals(125, moved.topMargin);
		}

		// The click hides the screen button, imageView4 and back, writes a JPEG of the whole
		// window the size of the decor view, and moves on to ShareActivity.
		display.findViewById(R.id.screen).performClick();
		for (int id : new int[] {R.id.screen, R.id.imageView4, R.id.back}) {
			assertEquals(View.GONE, display.findViewById(id).getVisibility());
		}
		View window = display.getWindow().getDecorView();
		Bitmap captured = BitmapFactory.decodeFile(
				Environment.getExternalStorageDirectory() + "/capturedscreen.jpg");
		assertEquals(window.getWidth(), captured.getWidth());
		assertEquals(window.getHeight(), captured.getHeight());
		assertStarted(ShareActivity.class, display);
		assertTrue(display.isFinishing());

		// A fresh ImageDisplay is needed, because the first one is already finishing.
		ImageDisplay again = Robolectric.buildActivity(ImageDisplay.class).setup().get();
		again.findViewById(R.id.back).performClick();
		assertStarted(SonyAct.class, again);
	}

	@Test
	public void previewShowsTheCaptureAndSharesByPose() throws Exception {
		// ShareActivity shows this static bitmap itself, not a copy, as the assertSame shows.
		ImageDisplay.screenBitmap = plain(32, 48);
		Class<?>[] posters = {Final2.class, Final3.class, Final.class};
		// Choice 0 means no pose: share starts nothing and the activity stays, so back is tried
		// instead. Choices 1 to 3 open Final2, Final3 and Final, by index t - 1.
		for (int t = 0; t <= 3; t++) {
			Camopen.overlayChoice = t;
			ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
			assertSame(ImageDisplay.screenBitmap, shown(share, R.id.image1));
			share.findViewById(R.id.share).performClick();
			if (t == 0) {
				assertNull(shadowOf(share).getNextStartedActivity());
				assertFalse(share.isFinishing());
				share.findViewById(R.id.back).performClick();
				assertStarted(SonyAct.class, share);
			} else {
				assertStarted(posters[t - 1], share);
				assertTrue(share.isFinishing());
			}
		}
	}

	@Test
	public void postersShareTheirCaptureAndLeadOn() throws Exception {
		// Every poster shows this file, so one write serves all three.
		savePicture("capturedscreen.jpg", plain(32, 48));
		for (Class<? extends Activity> poster : new Class[] {Final.class, Final2.class, Final3.class}) {
			Activity activity = Robolectric.buildActivity(poster).setup().get();
			assertEquals(32, shown(activity, R.id.imageView2).getWidth());

			// Sharing writes captured.jpg and then opens a chooser around an ACTION_SEND of that
			// file as image/jpeg, with a subject and text. The button is still visible afterwards.
			activity.findViewById(R.id.button2).performClick();
			File captured = new File(Environment.getExternalStorageDirectory(), "captured.jpg");
			assertTrue(captured.length() > 0);
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Share on", chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/jpeg", send.getType());
			assertEquals(Uri.fromFile(captured), send.getParcelableExtra(Intent.EXTRA_STREAM));
			assertTrue(send.hasExtra(Intent.EXTRA_SUBJECT) && send.hasExtra(Intent.EXTRA_TEXT));
			assertEquals(View.VISIBLE, activity.findViewById(R.id.button2).getVisibility());

			// The same activity is clicked again after each start, because nothing here finishes
			// it between clicks.
			activity.findViewById(R.id.button1).performClick();
			assertStarted(SonyAct.class, activity);
			activity.findViewById(R.id.button3).performClick();
			assertStarted(Camopen.class, activity);
			activity.findViewById(R.id.openurl).performClick();
			Intent site = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, site.getAction());
			// Only the scheme of the opened address is checked.
			assertEquals("http", site.getData().getScheme());
		}
	}

	@Test
	public void lastCaptureIsShown() throws Exception {
		savePicture("capturedscreen.jpg", plain(32, 48));
		// The picture shown is the file just written, recognised by its height of 48.
		assertEquals(48, shown(Robolectric.buildActivity(NewFinal.class).setup().get(), R.id.imageview1).getHeight());
	}

	@Test
	public void pasteShowsTheCropAndGoesOnToCamcrop() throws Exception {
		// Pasteimage reads this static field when it is built, so it must be set first.
		CropActivity.cropImg = plain(20, 30);
		Pasteimage paste = Robolectric.buildActivity(Pasteimage.class).setup().get();
		assertSame(CropActivity.cropImg, shown(paste, R.id.imageview2));
		paste.findViewById(R.id.button1).performClick();
		assertStarted(Camcrop.class, paste);

		Camcrop camcrop = Robolectric.buildActivity(Camcrop.class).setup().get();
		// Camcrop's content view must hold exactly one child.
		assertEquals(1, ((ViewGroup) camcrop.findViewById(android.R.id.content)).getChildCount());
	}
}
