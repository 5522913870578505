/*
 * Lays out a full-screen image with a share button and a back button on a 320x480 grid scaled to
 * the display, then shows the in-memory ImageDisplay.screenBitmap rather than reading the saved
 * JPEG. share picks the next screen from Camopen.overlayChoice, and back returns to SonyAct.
 */
package com.brabelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * Shows the screenshot taken in ImageDisplay and sends the user to one of three screens chosen by
 * Camopen.overlayChoice.
 */
public class ShareActivity extends Activity
{
	ImageButton share,back;
	ImageView finalimage; 
	File imgFile;
	String path;
	public Bitmap  facebitmap;
	RelativeLayout.LayoutParams params8;
	RelativeLayout.LayoutParams params2;
	RelativeLayout.LayoutParams params3;
	float scaleX,scaleY;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// A 480x800 display gives 1.5 and about 1.67, so the share button's top margin of 440
		// becomes 733 px.
		scaleX=((float)getWindowManager().getDefaultDisplay().getWidth())/(320);
		scaleY=((float)getWindowManager().getDefaultDisplay().getHeight())/(480);
		
		finalimage=(ImageView)findViewById(R.id.image1);
        params2=(RelativeLayout.LayoutParams)finalimage.getLayoutParams();
        params2.width=(int)(scaleX*320);
        params2.height=(int)(scaleY*480);
        finalimage.setLayoutParams(params2);
		
		
		
		share=(ImageButton)findViewById(R.id.share);
		params3=(RelativeLayout.LayoutParams)share.getLayoutParams();
		params3.width=(int)(scaleX*90);
		params3.height=(int)(scaleY*40);
		params3.topMargin=(int)(scaleY*440);
		params3.leftMargin=(int)(scaleX*110);
		share.setLayoutParams(params3);
		
		back=(ImageButton)findViewById(R.id.back);
		params8=(RelativeLayout.LayoutParams)back.getLayoutParams();
		params8.width=(int)(scaleX*50);
		params8.height=(int)(scaleY*40);
		params8.topMargin=(int)(scaleY*440);
		params8.leftMargin=(int)(scaleX*1);
		back.setLayoutParams(params8);
		
		
		
		
		// A static field, so this shows the last snapshot taken in the same process; after the
		// process is killed it is null and the view shows nothing.
		finalimage.setImageBitmap(ImageDisplay.screenBitmap);
	}
	public void share(View v)
	{
		Intent intent1 = new Intent(this,Final2.class);
		Intent intent2 = new Intent(this,Final3.class);
		Intent intent3 = new Intent(this,Final.class);
		// Separate ifs on one unchanged value, so at most one branch runs; any value other than 1,
		// 2 or 3 starts nothing and leaves this screen open.
		if(Camopen.overlayChoice==1)
		{
			back.setVisibility(View.GONE);
			startActivity(intent1);
			finish();
		}
		if(Camopen.overlayChoice==2)
		{
			back.setVisibility(View.GONE);
			startActivity(intent2);
			finish();
		}
		if(Camopen.overlayChoice==3)
		{
			back.setVisibility(View.GONE);
			startActivity(intent3);
			finish();
		}
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_share, menu);
		return true;
	}
	 /**
	  * Same behaviour as ImageDisplay.back: it opens SonyAct and finishes.
	  */
	 public void back(View v)
	    {
	    	Intent i=new Intent(this,SonyAct.class);
	    	startActivity(i);
	    	finish();
	    }
}
