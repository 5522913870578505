/*
 * Shows the bitmap held in CropActivity's static cropImg and lays out two buttons and two image
 * views on a 480x800 design grid scaled to the display. The next handler moves on to Camcrop and
 * closes this screen.
 */
package com.brabelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Pasteimage extends Activity {
	ImageView v1,v2;
	Button b1, b2;
	Intent n;
	Bitmap bm;
	RelativeLayout.LayoutParams params1,params2,params3,params4,params5,params6;
	ImageView iv;
	float scaleX,scaleY;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pasteimage);
		v2 = (ImageView) findViewById(R.id.imageview2);
		// Read straight from the static field, so the image is whatever CropActivity last stored;
		// when that is null, the view shows nothing.
		bm=CropActivity.cropImg;
		Log.d("hi","aj"+n+bm);
		v2.setImageBitmap(bm);
		// On a 720x1280 display scaleX is 1.5 and scaleY 1.6, so button1's left margin of 308
		// becomes 462 px and its top margin of 680 becomes 1088 px.
		scaleX=((float)getWindowManager().getDefaultDisplay().getWidth())/(480);
		scaleY=((float)getWindowManager().getDefaultDisplay().getHeight())/(800);
		b1 = (Button) findViewById(R.id.button1);		
		params3=(RelativeLayout.LayoutParams)b1.getLayoutParams();
		params3.leftMargin=(int)(scaleX*308);
		params3.topMargin=(int)(scaleY*680);
		params3.width=(int)(scaleX*120);
		params3.height=(int)(scaleY*32);
		b1.setLayoutParams(params3);	
		
		b2 = (Button) findViewById(R.id.button2);
		params4=(RelativeLayout.LayoutParams)b2.getLayoutParams();
		params4.leftMargin=(int)(scaleX*53);
		params4.topMargin=(int)(scaleY*680);
		params4.width=(int)(scaleX*120);
		params4.height=(int)(scaleY*32);
		b2.setLayoutParams(params4);	
		
		v1=(ImageView) findViewById(R.id.imageview1);
		params1=(RelativeLayout.LayoutParams)v1.getLayoutParams();
		
		params1.topMargin=(int)(scaleY*280);
		params1.width=(int)(scaleX*480);
		params1.height=(int)(scaleY*370);
		v1.setLayoutParams(params1);
		
		// Looks up the same view again; the bitmap set on it above is kept.
		v2=(ImageView) findViewById(R.id.imageview2);
		params2=(RelativeLayout.LayoutParams)v2.getLayoutParams();
		params2.leftMargin=(int)(scaleX*180);
		params2.topMargin=(int)(scaleY*203);
		params2.width=(int)(scaleX*200);
		params2.height=(int)(scaleY*130);
		v2.setLayoutParams(params2);
	}

	/**
	 * Public and taking a View, the form a layout onClick attribute needs.
	 */
	public void next(View view) {
		Intent m=new Intent(this, Camcrop.class);
		startActivity(m);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_pasteimage, menu);
		return true;
	}
}
