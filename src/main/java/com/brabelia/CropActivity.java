/*
 * Shows the last saved camera photo stretched over a view under a face template, and on the crop
 * button cuts out the part of the photo that the template covers. onCreate loads the file if there
 * is one; otherwise the layout's own picture stays. crop() turns the template's place in view
 * pixels into picture pixels and stores the result in the static cropImg. It then starts
 * Pasteimage, so cropImg must be set before that start.
 */
package com.brabelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the last camera photo under a face template; the crop button cuts the part of the photo
 * that lies under the template into cropImg and opens Pasteimage.
 */
public class CropActivity extends Activity {

	/**
	 * Read by Pasteimage, so nothing is passed in the Intent.
	 */
	public static Bitmap cropImg;
	/**
	 * Both views come from the layout in onCreate; crop() reads their sizes and positions, so it
	 * works only after layout.
	 */
	ImageView img, template;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		img = (ImageView) findViewById(R.id.cp_img);
		template = (ImageView) findViewById(R.id.cp_face_template);

		// If this file is missing, the picture keeps the layout's placeholder.
		File imgFile = new File(Environment.getExternalStorageDirectory() + "/Vampire Photos/temp.jpg");
		if (imgFile.exists()) {
			img.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
		}
	}

	public void crop(View view) {
		// This cast requires the shown drawable to be a bitmap drawable, whether it is the decoded
		// file or the layout's placeholder.
		Bitmap picture = ((BitmapDrawable) img.getDrawable()).getBitmap();
		// The picture is stretched over the whole view (fitXY), so view pixels map to picture
		// pixels by these two ratios.
		float sx = (float) picture.getWidth() / img.getWidth();
		float sy = (float) picture.getHeight() / img.getHeight();
		// Positions are taken relative to img, so the template may sit anywhere in the same
		// parent. For example, a 256-pixel-wide picture in a 512-pixel view gives sx 0.5, and a
		// template 100 pixels right of img and 200 wide becomes x 50, width 100. The float
		// products are truncated to int. Bitmap.createBitmap throws IllegalArgumentException if
		// the rectangle runs past the picture's edge.
		cropImg = Bitmap.createBitmap(picture, (int) ((template.getLeft() - img.getLeft()) * sx),
				(int) ((template.getTop() - img.getTop()) * sy), (int) (template.getWidth() * sx),
				(int) (template.getHeight() * sy));
		startActivity(new Intent(this, Pasteimage.class));
		// Finishing means the back key from Pasteimage does not return to this screen.
		finish();
	}
}
