/*
 * Tests the splash screen's animation and hand-off, and the pose buttons that start the camera
 * screen. Also holds nextStarted and assertStarted, which the other test classes use to wait for
 * an activity to start something. Because Robolectric keeps started intents in a queue, each wait
 * takes the next one from it, and a screen started from another thread is caught by polling in
 * real time.
 */
package com.brabelia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: the splash, then picking a pose. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The next activity that the given one starts, waiting for it in real time. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		// Polls every 50 ms for up to 5000 ms, idling the main looper each time so posted work
		// runs. It returns the first queued start and removes it from the queue, or null once time
		// runs out.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	static void assertStarted(Class<?> expected, Activity from) throws InterruptedException {
		Intent next = nextStarted(from);
		assertNotNull("nothing started from " + from, next);
		// Compares class names, so only the target component is checked, not extras or flags.
		assertEquals(expected.getName(), next.getComponent().getClassName());
	}

	@Test
	public void splashAlternatesItsFramesThenStartsCamopen() throws Exception {
		Firstact splash = Robolectric.buildActivity(Firstact.class).setup().get();
		// im1 is read directly, so it must be visible to this package.
		AnimationDrawable anim = (AnimationDrawable) splash.im1.getBackground();
		assertEquals(2, anim.getNumberOfFrames());
		assertEquals(1700, anim.getDuration(0));
		assertEquals(1500, anim.getDuration(1));
		assertTrue(((BitmapDrawable) anim.getFrame(0)).getBitmap().sameAs(
				((BitmapDrawable) splash.getResources().getDrawable(R.drawable.brabelia)).getBitmap()));
		assertTrue(((BitmapDrawable) anim.getFrame(1)).getBitmap().sameAs(
				((BitmapDrawable) splash.getResources().getDrawable(R.drawable.singhamtwo)).getBitmap()));

		// After 300 ms the first frame, which lasts 1700 ms, is still current. After 1700 ms more,
		// at 2000 ms in all, the second frame is.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(anim.isRunning());
		assertSame(anim.getFrame(0), anim.getCurrent());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1700));
		assertSame(anim.getFrame(1), anim.getCurrent());

		// The hand-off to Camopen comes after these frames, within assertStarted's five seconds,
		// and the splash finishes.
		assertStarted(Camopen.class, splash);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheSplashStartsNothingLater() throws Exception {
		Firstact splash = Robolectric.buildActivity(Firstact.class).setup().get();
		// Back during the splash must cancel the pending start, so nothing starts in the whole
		// five-second wait.
		splash.onBackPressed();
		assertNull(nextStarted(splash));
	}

	@Test
	public void eachPoseButtonSetsTheChoiceAndStartsTheCamera() throws Exception {
		for (int button = 0; button < 3; button++) {
			// Reset each loop so the check below shows the click set the choice and did not keep
			// an old value.
			Camopen.overlayChoice = 0;
			Camopen camopen = Robolectric.buildActivity(Camopen.class).setup().get();
			ViewGroup buttons = (ViewGroup) camopen.findViewById(android.R.id.content);
			((ViewGroup) buttons.getChildAt(0)).getChildAt(button).performClick();
			// The buttons are the children of the content view's first child in order, and button
			// i sets choice i + 1.
			assertEquals(button + 1, Camopen.overlayChoice);
			assertStarted(SonyAct.class, camopen);
			assertTrue(camopen.isFinishing());
		}
	}
}
