/*
 * Tests CropActivity with a photo whose pixels encode their own position, so the cut's corners
 * show exactly which rectangle was kept. The first test also follows the cut into Pasteimage
 * through the static cropImg. The second runs with no photo file and checks that the layout's
 * placeholder is cut the same way. Both find the crop button by its text through clickCrop.
 */
package com.brabelia;

import static com.brabelia.CameraTest.assertColor;
import static com.brabelia.StartTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: cropping a face out of the last photo. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {

	/** Clicks the button that says Crop. */
	static void clickCrop(CropActivity crop) {
		// The button is found by its label rather than by id, and there must be exactly one view
		// with that text.
		ArrayList<View> found = new ArrayList<>();
		crop.getWindow().getDecorView().findViewsWithText(found, crop.getString(R.string.cp_crop_button),
				View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		found.get(0).performClick();
	}

	@Test
	public void cropKeepsThePartOfThePhotoUnderTheTemplate() throws Exception {
		// Each pixel's red and green tell where it lies in the photo.
		Bitmap photo = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
		// Red is x and green is y, both 0 to 255, so a pixel read from the cut names its place in
		// the photo. For example, rgb(40, 90, 0) came from (40, 90).
		for (int x = 0; x < 256; x++) {
			for (int y = 0; y < 256; y++) {
				photo.setPixel(x, y, Color.rgb(x, y, 0));
			}
		}
		// Written where CropActivity looks, before the activity is built, since onCreate reads it.
		ScreensTest.savePicture("Vampire Photos/temp.jpg", photo);
		CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
		View img = crop.findViewById(R.id.cp_img), template = crop.findViewById(R.id.cp_face_template);
		clickCrop(crop);

		Bitmap cut = CropActivity.cropImg;
		// Integer arithmetic: in a 512-pixel-wide view, a template 128 pixels from the left gives
		// left 256 * 128 / 512 = 64.
		int left = 256 * template.getLeft() / img.getWidth(), top = 256 * template.getTop() / img.getHeight();
		// A tolerance of 1 allows for CropActivity truncating float products where this uses
		// integer division.
		assertEquals(256 * template.getWidth() / img.getWidth(), cut.getWidth(), 1);
		assertEquals(256 * template.getHeight() / img.getHeight(), cut.getHeight(), 1);
		// Top-left and bottom-right of the cut are compared within assertColor's tolerance, since
		// the photo went through JPEG.
		assertColor(Color.rgb(left, top, 0), cut.getPixel(0, 0));
		assertColor(Color.rgb(left + cut.getWidth() - 1, top + cut.getHeight() - 1, 0),
				cut.getPixel(cut.getWidth() - 1, cut.getHeight() - 1));
		assertStarted(Pasteimage.class, crop);
		assertTrue(crop.isFinishing());

		// Pasteimage must show the very same bitmap object, which it can only get from the static
		// field.
		Pasteimage paste = Robolectric.buildActivity(Pasteimage.class).setup().get();
		assertSame(cut, ScreensTest.shown(paste, R.id.imageview2));
	}

	@Test
	public void withNoPhotoThePlaceholderIsCropped() throws Exception {
		// No file is written, and storage is new in each test, so onCreate keeps the placeholder.
		CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
		View img = crop.findViewById(R.id.cp_img), template = crop.findViewById(R.id.cp_face_template);
		clickCrop(crop);
		Bitmap placeholder = BitmapFactory.decodeResource(crop.getResources(), R.drawable.temp_image);
		// The cut width scales the template width by the placeholder's width over the view's,
		// within 1 pixel.
		assertEquals(placeholder.getWidth() * template.getWidth() / img.getWidth(), CropActivity.cropImg.getWidth(), 1);
		assertColor(placeholder.getPixel(0, 0), CropActivity.cropImg.getPixel(0, 0));
	}
}
