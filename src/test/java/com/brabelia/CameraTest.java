/*
 * Robolectric tests of SonyAct's capture screen, run against a shadow camera that hands back a
 * chosen JPEG as each picture. open() sets the pose choice and the single camera's facing, builds
 * the activity and plays the surface callbacks. capture() sets what the camera sees, clicks
 * capture, waits for ImageDisplay to start and decodes the saved file. assertSaved() then checks
 * size, orientation and the pose drawn over the photo. The static fields SeeingCamera.sees,
 * SeeingCamera.held and Camopen.overlayChoice are shared with the activity and must be set before
 * the step that reads them.
 */
package com.brabelia;

import static com.brabelia.StartTest.assertStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Process;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** Job 3: taking the photo in SonyAct. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.SeeingCamera.class)
public class CameraTest {

	/**
	 * The device's camera: each picture it takes is the JPEG in {@link #sees}. While {@link #held},
	 * another app holds it, and the next open fails.
	 */
	@Implements(Camera.class)
	public static class SeeingCamera extends ShadowCamera {
		/**
		 * Static because a new shadow is made for each Camera, while the test sets what it sees
		 * before any camera exists.
		 */
		static byte[] sees;
		/**
		 * Cleared by the failing open, so only the first open after it is set fails and later
		 * tests get a working camera.
		 */
		static boolean held;
		@RealObject
		Camera camera;

		@Implementation
		protected static Camera open() {
			if (held) {
				held = false;
				throw new RuntimeException("Fail to connect to camera service");
			}
			// Delegates to Robolectric's open, which serves the camera infos added in open(int,
			// int).
			return ShadowCamera.open();
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg) {
			// The JPEG callback runs at once, inside the call, with no shutter or raw callback. So
			// the handler's work begins during the button click.
			jpeg.onPictureTaken(sees, camera);
		}
	}

	/**
	 * assertColor compares against these two colours to tell the marked quarter from the rest.
	 */
	static final int MARK = Color.YELLOW, REST = Color.BLUE;

	/** An 80x60 JPEG, blue with a yellow top-left quarter. */
	static byte[] photo() {
		// Landscape 80x60, so a quarter turn must give 60x80, and the marked 40x30 corner shows
		// which way it turned.
		Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		photo.eraseColor(REST);
		Canvas canvas = new Canvas(photo);
		canvas.clipRect(0, 0, 40, 30);
		canvas.drawColor(MARK);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// Quality 100 keeps the colours close; assertColor's tolerance absorbs what JPEG still
		// shifts.
		photo.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		return jpeg.toByteArray();
	}

	static void assertColor(int expected, int actual) {
		// Each of red, green and blue must differ by under 40; alpha is ignored.
		assertTrue(String.format("#%08x is not near #%08x", actual, expected),
				Math.abs(Color.red(expected) - Color.red(actual)) < 40
						&& Math.abs(Color.green(expected) - Color.green(actual)) < 40
						&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
	}

	/** The photo file; external storage is a new folder in each test. */
	static File temp() {
		return new File(Environment.getExternalStorageDirectory(), "Vampire Photos/temp.jpg");
	}

	/** Opens SonyAct with pose t and only the given camera, as the host makes its surface. */
	static SonyAct open(int t, int facing) {
		// Set before the build because the activity reads the choice when it is made; the test
		// below shows the shown pose follows it.
		Camopen.overlayChoice = t;
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		// Only index 0 is registered, with the given facing.
		ShadowCamera.addCameraInfo(0, info);
		SonyAct sony = Robolectric.buildActivity(SonyAct.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder =
				shadowOf((SurfaceView) sony.findViewById(R.id.cameraSurfaceView)).getFakeSurfaceHolder();
		// Robolectric does not drive the surface, so each registered callback gets surfaceCreated
		// by hand, then a 320x470 change, as a device would after layout.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 470);
		return sony;
	}

	static Bitmap capture(SonyAct sony, byte[] sees) throws Exception {
		SeeingCamera.sees = sees;
		sony.findViewById(R.id.btnCapture).performClick();
		// The file is read only after ImageDisplay has been started, which assertStarted waits
		// for.
		assertStarted(ImageDisplay.class, sony);
		assertTrue(sony.isFinishing());
		return BitmapFactory.decodeFile(temp().getPath());
	}

	/**
	 * The saved photo is 60x80, yellow only in the corner at (markX, markY), and the pose, stretched
	 * over the whole photo, covers its middle.
	 */
	static void assertSaved(Bitmap saved, int markX, int markY, SonyAct sony, int pose) {
		// The input is 80x60, so 60x80 shows a quarter or three-quarter turn.
		assertEquals(60, saved.getWidth());
		assertEquals(80, saved.getHeight());
		// x takes 5 and 55 and y takes 5 and 75, so the loops sample the four corners 5 pixels in.
		// Only the one at (markX, markY) should be yellow.
		for (int x = 5; x < 60; x += 50) {
			for (int y = 5; y < 80; y += 70) {
				assertColor(x == markX && y == markY ? MARK : REST, saved.getPixel(x, y));
			}
		}
		Bitmap overlay = BitmapFactory.decodeResource(sony.getResources(), pose);
		// The saved photo's centre (30, 40) must match the pose's centre pixel, showing the pose
		// is drawn over the photo.
		assertColor(overlay.getPixel(overlay.getWidth() / 2, overlay.getHeight() / 2), saved.getPixel(30, 40));
	}

	@Test
	public void backCameraPhotoIsTurnedAndStampedWithEachPose() throws Exception {
		// Indexed by t - 1: choice 1 uses singcrop2, 2 uses singcrop3 and 3 uses singcrop.
		int[] poses = {R.drawable.singcrop2, R.drawable.singcrop3, R.drawable.singcrop};
		for (int t = 1; t <= 3; t++) {
			SonyAct sony = open(t, Camera.CameraInfo.CAMERA_FACING_BACK);
			Bitmap shown = ((BitmapDrawable) ((ImageView) sony.findViewById(R.id.imgVampire)).getDrawable()).getBitmap();
			// sameAs compares pixels, so the shown pose must be exactly the decoded resource.
			assertTrue(shown.sameAs(BitmapFactory.decodeResource(sony.getResources(), poses[t - 1])));

			// Turned a quarter clockwise: the top-left quarter ends top-right.
			assertSaved(capture(sony, photo()), 55, 5, sony, poses[t - 1]);
		}
	}

	@Test
	public void frontCameraPhotoIsMirroredThenTurned() throws Exception {
		SonyAct sony = open(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		// Flipped top to bottom, then turned three quarters: the top-left quarter ends bottom-right.
		assertSaved(capture(sony, photo()), 55, 75, sony, R.drawable.singcrop2);
	}

	@Test
	public void bytesThatDoNotDecodeAreSavedAsTheyAre() throws Exception {
		// The file first holds three other bytes, so matching afterwards proves it was overwritten
		// with the camera's bytes. capture() decodes it to null, which is ignored here.
		byte[] raw = "not a picture".getBytes();
		temp().getParentFile().mkdirs();
		Files.write(temp().toPath(), new byte[] {1, 2, 3});
		capture(open(2, Camera.CameraInfo.CAMERA_FACING_BACK), raw);
		assertArrayEquals(raw, Files.readAllBytes(temp().toPath()));
	}

	@Test
	public void aCameraHeldElsewhereLeavesTheScreenAndItsButtonsWorking() throws Exception {
		// The activity's own camera open is the one that fails, so the error toast appears during
		// the build.
		SeeingCamera.held = true;
		SonyAct sony = open(1, Camera.CameraInfo.CAMERA_FACING_BACK);
		assertEquals("Device camera is not working properly, please try after sometime.",
				ShadowToast.getTextOfLatestToast());
		// With no camera, the click must not throw, and the back button stays usable.
		sony.findViewById(R.id.btnCapture).performClick();
		assertEquals(View.VISIBLE, sony.findViewById(R.id.back).getVisibility());
		// Called with null to show that tearing down without a camera or holder does not throw.
		sony.surfaceDestroyed(null);
		sony.findViewById(R.id.back).performClick();
		assertStarted(Camopen.class, sony);
	}

	@Test
	public void backButtonOpensPosesAndBackKeyEndsTheApp() throws Exception {
		SonyAct sony = open(1, Camera.CameraInfo.CAMERA_FACING_BACK);
		sony.findViewById(R.id.back).performClick();
		assertStarted(Camopen.class, sony);
		assertTrue(sony.isFinishing());

		// A second activity is needed because the first is already finishing. The back key both
		// finishes it and kills the process, which ShadowProcess records.
		SonyAct other = open(1, Camera.CameraInfo.CAMERA_FACING_BACK);
		other.onBackPressed();
		assertTrue(other.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
