/*
 * Shows the screenshot saved as capturedscreen.jpg in external storage; when the file is absent,
 * the image view stays as the layout sets it.
 */
package com.brabelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

public class NewFinal extends Activity 
{
	Button click,share,home;
	Intent intent;
	static Bitmap bm;
	File imgFile; String path; Context context;
	ImageView imgg ;
  	@Override
  	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		setContentView(R.layout.activity_new_final);
  		context=getApplicationContext();
  		
  		 imgg = (ImageView)findViewById(R.id.imageview1);
  		// These locals shadow the fields of the same names, so the path and imgFile fields stay
  		// null.
  		String path = Environment.getExternalStorageDirectory()+ "/capturedscreen.jpg";
  	  	File imgFile = new  File(path);
 	    if(imgFile.exists())
 	    {
 	      // Decodes at full size with no sampling options.
 	      Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
 	      imgg.setImageBitmap(myBitmap);  
 	    }
  	}
  	
  	
  	@Override
  	public boolean onCreateOptionsMenu(Menu menu) {
  		// Inflate the menu; this adds items to the action bar if it is present.
  		getMenuInflater().inflate(R.menu.activity_new_final, menu);
  		return true;
  	}
  }
