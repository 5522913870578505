/*
 * Shows a photo read from external storage with two overlay images the user can drag, plus a strip
 * and two buttons, all sized on a 320x480 design grid scaled to the display. Touch listeners on
 * the overlays move them with the finger by rewriting their margins. The capture button hides the
 * strip and buttons, snapshots the window's root view, stores the snapshot in the static
 * screenBitmap for ShareActivity, and writes it as a JPEG. It opens ShareActivity only if that
 * file exists; otherwise it shows the hidden controls again.
 */
package com.brabelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageDisplay extends Activity
{
	ImageView img;
	ImageView much;
	ImageView specs;
	RelativeLayout.LayoutParams params1;
	RelativeLayout.LayoutParams params2;
	RelativeLayout.LayoutParams params3;
	RelativeLayout.LayoutParams params4;
	RelativeLayout.LayoutParams params7;
	ImageButton screen;
	File file;
	Context context;
	/**
	 * Static so ShareActivity can read the snapshot after this activity has finished; each capture
	 * press overwrites it.
	 */
	public static Bitmap screenBitmap;
	ImageView image2 ;
	private Bitmap myBitmap;
	ImageView image4;
	ImageButton back;
	RelativeLayout.LayoutParams params8;
	/**
	 * Display size in pixels, used only as upper bounds for dragged overlay positions.
	 */
	int windowwidth,windowheight;
	File imgFile; 
	/**
	 * Display size divided by the 320x480 grid, so a 640x960 display gives 2.0 on both axes and
	 * the 130-unit overlay becomes 260 px square.
	 */
	float scaleX, scaleY;


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_display);
		context= getApplicationContext();
	  	windowwidth=getWindowManager().getDefaultDisplay().getWidth();
	   windowheight=getWindowManager().getDefaultDisplay().getHeight();

	  //  -------------------------------------------------setting layouts
	  scaleX=((float)getWindowManager().getDefaultDisplay().getWidth())/(320);
     scaleY=((float)getWindowManager().getDefaultDisplay().getHeight())/(480);
		
     img=(ImageView)findViewById(R.id.imageView1);
     params1=(RelativeLayout.LayoutParams)img.getLayoutParams();
	  // Multiplying 320 by scaleX gives back the display width, apart from float truncation, so
	  // the photo fills the screen.
	  params1.width=(int)(scaleX*320);
	  params1.height=(int)(scaleY*480);
	  img.setLayoutParams(params1);
	  
	  
	   much=(ImageView)findViewById(R.id.imageView3);
		params2=(RelativeLayout.LayoutParams)much.getLayoutParams();
		params2.width=(int)(scaleX*130);
		params2.height=(int)(scaleY*130);
		params2.topMargin=(int)(scaleY*27);
		params2.leftMargin=(int)(scaleX*5);
		much.setLayoutParams(params2);
	  
	   specs=(ImageView)findViewById(R.id.imageView2);
		params3=(RelativeLayout.LayoutParams)specs.getLayoutParams();
		params3.width=(int)(scaleX*190);
		params3.height=(int)(scaleY*80);
		params3.topMargin=(int)(scaleY*50);
		params3.leftMargin=(int)(scaleX*170);
		specs.setLayoutParams(params3);
	  
	   screen=(ImageButton)findViewById(R.id.screen);
		params4=(RelativeLayout.LayoutParams)screen.getLayoutParams();
		params4.width=(int)(scaleX*50);
		params4.height=(int)(scaleY*40);
		params4.topMargin=(int)(scaleY*440);
		params4.leftMargin=(int)(scaleX*260);
		screen.setLayoutParams(params4);
	  
	   image4=(ImageView)findViewById(R.id.imageView4);	
	  	params7=(RelativeLayout.LayoutParams)image4.getLayoutParams();
		params7.width=(int)(scaleX*320);
		params7.height=(int)(scaleY*50);
		image4.setLayoutParams(params7);	  	
		
		back=(ImageButton)findViewById(R.id.back);
		params8=(RelativeLayout.LayoutParams)back.getLayoutParams();
		params8.width=(int)(scaleX*50);
		params8.height=(int)(scaleY*40);
		params8.topMargin=(int)(scaleY*440);
		params8.leftMargin=(int)(scaleX*1);
		back.setLayoutParams(params8);
		
		
	    
		// If the file is absent, the view keeps whatever the layout gives it.
		imgFile = new  File(Environment.getExternalStorageDirectory()+ "/Vampire Photos/temp.jpg");
	    if(imgFile.exists())
	    {
	    	
	      myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
	      img.setImageBitmap(myBitmap);  
	    }
	    
	    
	    
	    much.setOnTouchListener(new View.OnTouchListener() 
	    {
        	
	  		public boolean onTouch(View v, MotionEvent event) 
	  		{ 			 			 		
	  			// Copying the current params keeps the width and height, so only the margins set
	  			// below change.
	  			RelativeLayout.LayoutParams param= new RelativeLayout.LayoutParams(much.getLayoutParams());
	       		 switch(event.getAction()) 
	       		 {	       				 			
	       		case MotionEvent.ACTION_MOVE:	
	       			
	       			int x_cord = (int) event.getRawX();
	       			int y_cord = (int) event.getRawY(); 
	       			// Only the right and bottom edges are clamped, since raw coordinates are
	       			// measured from the screen's top-left corner.
	       			if(x_cord > windowwidth)
	       			 	x_cord = windowwidth; 	       				
	       			if(y_cord > windowheight)
	       			   y_cord = windowheight;
	       			// Fixed pixel offsets, not scaled like the layout above, put the image's
	       			// corner 25 px left of and 75 px above the finger: a touch at (200, 300) gives
	       			// margins (175, 225).
	       			param.leftMargin = x_cord -25; 
	       			param.topMargin = y_cord -75; 
	       			much.setLayoutParams(param);
	       			break; 			 		
	       			 default:
	       		        break;
	       		 }
	       		 
	  		  // Returning true for every action, ACTION_DOWN included, is what makes the view
	  		  // receive the following ACTION_MOVE events.
	  		  return true;
	    		
	   }
	 });
	
	    specs.setOnTouchListener(new View.OnTouchListener() 
	    {
        	
	  		// Same drag logic as the other overlay, applied to specs.
	  		public boolean onTouch(View v, MotionEvent event) 
	  		{ 			 			 		
	  			RelativeLayout.LayoutParams param= new RelativeLayout.LayoutParams(specs.getLayoutParams());
	       		 switch(event.getAction()) 
	       		 {	       				 			
	       		case MotionEvent.ACTION_MOVE:	
	       			
	       			int x_cord = (int) event.getRawX();
	       			int y_cord = (int) event.getRawY(); 
	       			if(x_cord > windowwidth)
	       			 	x_cord = windowwidth; 	       				
	       			if(y_cord > windowheight)
	       			   y_cord = windowheight;
	       			param.leftMargin = x_cord -25; 
	       			param.topMargin = y_cord -75; 
	       			specs.setLayoutParams(param);
	       			break; 			 		
	       			 default:
	       		        break;
	       		 }
	       		 
	  		  return true;
	    		
	   }
	 });
	    image2 = (ImageView)findViewById(R.id.imageView4);
	    
	    screen.setOnClickListener(new View.OnClickListener() 
	    {

			public void onClick(View v) 
			{
				// Hidden before the snapshot so the controls don't appear in the saved image.
				screen.setVisibility(View.GONE);
		    	image4.setVisibility(View.GONE);
		    	back.setVisibility(View.GONE);
				// Any view works as the argument, because getBitmapOfView captures that view's
				// root.
				screenBitmap = getBitmapOfView(screen);
				createImageFromBitmap(screenBitmap);
				// createImageFromBitmap swallows write errors, so this check is the only guard
				// before leaving. If it fails, the buttons and strip come back.
				if(file.exists())
				{
					Log.d("devtag", "saved_ok");
					Intent intent = new Intent(context,ShareActivity.class);
					startActivity(intent);
					finish();
				}
				else
				{
					screen.setVisibility(View.VISIBLE);
					image4.setVisibility(View.VISIBLE);
					back.setVisibility(View.VISIBLE);
				}
			}
	    });
	}
		/**
		 * Turns on the root view's drawing cache and returns its bitmap of the whole window; the
		 * cache is left enabled.
		 */
		public Bitmap getBitmapOfView(View v) 
		{
			View rootview = v.getRootView();

			rootview.setDrawingCacheEnabled(true);
			return rootview.getDrawingCache();
		}
		   /**
		    * Compresses to JPEG at quality 40 in memory, then writes the bytes to
		    * capturedscreen.jpg in the external storage root, the file NewFinal reads. It sets the
		    * file field that onClick checks afterwards, so it must run before that check.
		    */
		   public void createImageFromBitmap(Bitmap bmp)
		   {
		    
			   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			   bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
			   file = new File(Environment.getExternalStorageDirectory()+"/capturedscreen.jpg");
			try 
			{
				// Returns false without failing if the file already exists; the stream below then
				// overwrites its contents.
				file.createNewFile();
			    try (FileOutputStream ostream = new FileOutputStream(file)) {
			    	ostream.write(bytes.toByteArray());
			    }
			} 
			catch (Exception e)
			{
			    e.printStackTrace();
			    // An earlier capture left in place would otherwise be shared as this one.
			    file.delete();
			}
		}
	    @Override
	    public void onBackPressed()
	    {
	    	
	    	myBitmap=null;
	    	finish();
			// Killing the process also drops static state such as screenBitmap.
			android.os.Process.killProcess(android.os.Process.myPid());
	    	
	    }
	    /**
	     * Public and taking a View, the form a layout onClick attribute needs; it opens SonyAct
	     * and closes this screen.
	     */
	    public void back(View v)
	    {
	    	Intent i=new Intent(this,SonyAct.class);
	    	startActivity(i);
	    	finish();
	    }
 }
