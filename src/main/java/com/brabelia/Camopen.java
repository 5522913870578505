/*
 * Offers three buttons that each record an overlay number (1, 2 or 3) in the static overlayChoice,
 * then open SonyAct and close this screen so Back does not return to it.
 */
package com.brabelia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Camopen extends Activity {

	public static final int VERSION_1 = 1;
	public static final String CROP_VERSION_SELECTED_KEY = "crop";
	/**
	 * Static, so the value outlives this finished activity; it is 0 until a button handler runs.
	 */
	static int overlayChoice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camopen);

	}

	public void Ajay(View view) {

		Intent intent = new Intent(this, SonyAct.class);
		overlayChoice = 1;
		startActivity(intent);
		finish();

	}



	public void Kareena(View view) {

		Intent intent = new Intent(this, SonyAct.class);
		overlayChoice = 2;
		startActivity(intent);
		finish();

	}

	public void Ajay3(View view) {

		Intent intent = new Intent(this, SonyAct.class);
		overlayChoice = 3;
		startActivity(intent);
		finish();

	}

}
