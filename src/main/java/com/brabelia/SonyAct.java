/*
 * Runs a portrait camera screen that opens a front-facing camera, or the default camera when none
 * is found, and shows its preview under an overlay image picked by Camopen.overlayChoice. The
 * SurfaceHolder callbacks own the camera: surfaceCreated opens it, surfaceChanged starts the
 * preview and surfaceDestroyed releases it and clears the field. The capture click and
 * surfaceChanged both return early while the camera is null. One tap takes one picture, and the
 * JPEG callback rotates it using the front and back flags, draws the same overlay across it,
 * writes it to temp.jpg and restarts the preview.
 */
package com.brabelia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Full-screen portrait camera screen. It previews under an overlay picked by
 * Camopen.overlayChoice, takes one photo, stamps the overlay on it, saves it as temp.jpg and opens
 * ImageDisplay.
 */
public class SonyAct extends Activity implements SurfaceHolder.Callback {

	/**
	 * Set only by surfaceCreated and cleared by surfaceDestroyed; null means no usable camera,
	 * which is why its uses are guarded.
	 */
	private Camera camera = null;
	private SurfaceView cameraSurfaceView = null;
	private SurfaceHolder cameraSurfaceHolder = null;
	/**
	 * Tells surfaceChanged whether a preview is running that must be stopped before it is
	 * reattached.
	 */
	private boolean previewing = false;

	private Display display = null;
	private LayoutInflater layoutInflater = null;
	private View cameraViewControl = null;
	private LayoutParams layoutParamsControl = null;
	private ImageButton btnCapture = null,backbut;

	/**
	 * Holds the photo of the last capture after rotation and overlay stamping; each capture
	 * replaces it.
	 */
	static Bitmap rotatedBMP;
	private static ProgressDialog mProgressDialog;
	ImageView overlayView, bar;
	private static int wid = 0;
	private static int hgt = 0;
	Context context;
	static Boolean vikas;
	int height;
	public static int device_height, device_width;
	RelativeLayout.LayoutParams params2, params3, params4, params5,
			params6;
	float scaleX, scaleY;

	/**
	 * front and back record which camera surfaceCreated opened, and the JPEG callback picks its
	 * rotation from them; both stay false if opening failed.
	 */
	boolean front = false;
	boolean back = false;
	/**
	 * Set on the first capture tap and reset only in onCreate, so each instance of this screen
	 * takes at most one picture.
	 */
	boolean stop_cam = false;

	Drawable drawable2, drawable3;
	Bitmap overlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		device_width = this.getWindowManager().getDefaultDisplay().getWidth();
		device_height = this.getWindowManager().getDefaultDisplay().getHeight();
		stop_cam = false;
		display = getWindowManager().getDefaultDisplay();
		wid = display.getWidth();
		hgt = display.getHeight();
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_sony);
		// layout values are scaled from a 320x480 reference screen
		scaleX = this.getWindowManager().getDefaultDisplay().getWidth() / 320f;
		scaleY = this.getWindowManager().getDefaultDisplay().getHeight() / 480f;
		context = this.getApplicationContext();

		overlayView = (ImageView) findViewById(R.id.imgVampire);
		params4 = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
		params4.leftMargin = (int) (scaleX * 1);
		overlayView.setLayoutParams(params4);

		// Any value other than 1, 2 or 3 leaves the image the layout itself sets.
		if(Camopen.overlayChoice==1){
			overlayView.setImageResource(R.drawable.singcrop2);
		}
		
		if(Camopen.overlayChoice==2){
			overlayView.setImageResource(R.drawable.singcrop3);
		}
		
		if(Camopen.overlayChoice==3){
			overlayView.setImageResource(R.drawable.singcrop);
		}

		cameraSurfaceView = (SurfaceView) findViewById(R.id.cameraSurfaceView);
		cameraSurfaceHolder = cameraSurfaceView.getHolder();
		cameraSurfaceHolder.addCallback(this);
		cameraSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		layoutInflater = LayoutInflater.from(this);
		layoutParamsControl = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		// The button bar is inflated with no parent and added as a second full-screen layer over
		// the activity_sony content.
		cameraViewControl = layoutInflater.inflate(R.layout.cambutton, null);
		this.addContentView(cameraViewControl, layoutParamsControl);

		vikas = false;

		backbut=(ImageButton)findViewById(R.id.back);
		params6 = (RelativeLayout.LayoutParams) backbut.getLayoutParams();
		params6.leftMargin = (int) (scaleX * 1);
		params6.topMargin = (int) (scaleY * 440);
		params6.width = (int) (scaleX * 50);
		params6.height = (int) (scaleY * 40);
		backbut.setLayoutParams(params6);
		
		btnCapture = (ImageButton) findViewById(R.id.btnCapture);
		params3 = (RelativeLayout.LayoutParams) btnCapture.getLayoutParams();
		// Worked example: on a 720x1280 screen scaleX is 2.25 and scaleY about 2.67, so the button
		// sits 315 px from the left and about 1173 px down, sized 135 by 106 px.
		params3.leftMargin = (int) (scaleX * 140);
		params3.topMargin = (int) (scaleY * 440);
		params3.width = (int) (scaleX * 60);
		params3.height = (int) (scaleY * 40);
		height = params3.height;
		btnCapture.setLayoutParams(params3);

		btnCapture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without an open camera there is nothing to take, so the buttons stay.
				if (camera == null) return;
				// Both buttons are hidden before the capture and are not made visible again
				// anywhere in this class.
				btnCapture.setVisibility(View.GONE);
				backbut.setVisibility(View.GONE);
				if (stop_cam == false) {
					stop_cam = true;
					// A spinner that can't be cancelled; it is dismissed inside the JPEG callback.
					mProgressDialog = new ProgressDialog(v.getContext());
					mProgressDialog.setCancelable(false);
					mProgressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog
							.setMessage("Processing Image\nPlease Wait.....");
					mProgressDialog.show();
					// Only the JPEG callback does work here; the shutter and raw callbacks are
					// empty.
					camera.takePicture(cameraShutterCallback,
							cameraPictureCallbackRaw, cameraPictureCallbackJpeg);

				}
			}
		});

		bar = (ImageView) findViewById(R.id.imgVampire1);
		params2 = (RelativeLayout.LayoutParams) bar.getLayoutParams();
		params2.topMargin = (int) (scaleY * 270);
		params2.width = (int) (scaleX * 320);
		params2.height = (int) (scaleY * 50);
		bar.setLayoutParams(params2);

	}

	ShutterCallback cameraShutterCallback = new ShutterCallback() {
		public void onShutter() {

		}
	};

	PictureCallback cameraPictureCallbackRaw = new PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {

		}
	};
	PictureCallback cameraPictureCallbackJpeg = new PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			try {
				// The folder sits at the root of external storage; mkdirs does nothing when it
				// already exists.
				File storagePath = new File(
						Environment.getExternalStorageDirectory()
								+ "/Vampire Photos/");
				storagePath.mkdirs();
				File imageFilePath = new File(storagePath, "temp.jpg");

				// Between them the two checks cover every case, so the dialog is dismissed and
				// ImageDisplay started either way, and an existing temp.jpg is deleted so the
				// write below creates it fresh.
				if (imageFilePath.exists() == false) {
					mProgressDialog.dismiss();
					imageFilePath = new File(storagePath, "temp.jpg");
					Intent intent = new Intent(context, ImageDisplay.class);
					startActivity(intent);
					SonyAct.this.finish();
				}
				if (imageFilePath.exists()) {
					mProgressDialog.dismiss();
					imageFilePath.delete();
					imageFilePath = new File(storagePath, "temp.jpg");
					Intent intent = new Intent(context, ImageDisplay.class);
					startActivity(intent);
					SonyAct.this.finish();
				}

				// decodeStream returns null for bytes it can't decode; the else branch then stores
				// the camera's bytes unchanged.
				Bitmap bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
				 if (bmp != null) {
	                    int w = bmp.getWidth();
	                    int h = bmp.getHeight();
	                    Matrix mtx = new Matrix();
	                    // Back camera frames are turned 90 degrees to match the portrait preview
	                    // that setDisplayOrientation(90) shows.
	                    if(back == true)
	                    {
	                    	mtx.postRotate(90);
	                    }
	                    
	                    // front camera image is mirrored, so flip it before rotating
	                    if(front == true)
	                    {
	                    	// preScale is applied before the rotation, so the vertical flip
	                    	// happens in the sensor's frame and the result is then turned 270
	                    	// degrees.
	                    	mtx.preScale(1.0f, -1.0f); 
	                        mtx.postRotate(270);
	                    }
	                    
	                    // createBitmap applies the matrix and sizes the result to fit, so a
	                    // 640x480 frame turned 90 or 270 degrees becomes 480x640; the true flag
	                    // smooths the resampling.
	                    rotatedBMP = Bitmap.createBitmap(bmp, 0, 0, w, h, mtx, true);
	                    
	                    // Canvas needs a mutable bitmap, and copy with true gives a mutable
	                    // ARGB_8888 one.
	                    rotatedBMP = rotatedBMP.copy(Bitmap.Config.ARGB_8888, true);
	                    // draw the overlay image onto the captured photo

						Canvas canvas = new Canvas(rotatedBMP);
						
						
						// This mapping of Camopen.overlayChoice to a drawable must match the one in
						// onCreate, so the saved photo carries the same overlay shown over the preview.
						if(Camopen.overlayChoice==1){
						SonyAct.this.overlay = BitmapFactory.decodeResource(getResources(),
								R.drawable.singcrop2);
						}
						if(Camopen.overlayChoice==2){
							SonyAct.this.overlay = BitmapFactory.decodeResource(getResources(),
									R.drawable.singcrop3);
							}
						
						if(Camopen.overlayChoice==3){
							SonyAct.this.overlay = BitmapFactory.decodeResource(getResources(),
									R.drawable.singcrop);
							}

						drawable2 = new BitmapDrawable(overlay);

						// With bounds equal to the photo size, the overlay is stretched over the
						// whole frame whatever its own pixel size.
						drawable2.setBounds(0, 0, rotatedBMP.getWidth(),
								rotatedBMP.getHeight());

						drawable2.draw(canvas);
	                    
	                   
	                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
	                    // Quality 40 out of 100 keeps the file small at the cost of detail.
	                    rotatedBMP.compress(Bitmap.CompressFormat.JPEG, 40, stream);
	                    byte[] byteArray = stream.toByteArray();
	                    // try-with-resources closes the stream even when write throws, and the
	                    // IOException then reaches the catch below.
	                    try (FileOutputStream outStream = new FileOutputStream(imageFilePath)) {
						outStream.write(byteArray);
					}
	                 }
	                 else
	                 {
	                	 try (FileOutputStream outStream = new FileOutputStream(imageFilePath)) {
							outStream.write(data);
						}
	                 }
				
				
				
				// The camera stops its preview after takePicture, so it is restarted here; camera
				// is the callback's parameter, the one that took the picture.
				camera.startPreview();
				
				// Clearing these drops the references to the decoded overlay bitmap once it has
				// been drawn.
				drawable2 = null;
				overlay = null;

			} catch (FileNotFoundException e) {
				e.printStackTrace();

			}

			catch (IOException e) {
				e.printStackTrace();

			}

		}

	};

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// A camera that could not be opened has no preview to set up.
		if (camera == null) return;
		// An active preview is stopped and then restarted on the holder each time the surface
		// changes size or format.
		if (previewing) {
			camera.stopPreview();
			previewing = false;
		}

		try {
			camera.setPreviewDisplay(cameraSurfaceHolder);
			camera.startPreview();
			previewing = true;
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same steps as the try block in surfaceChanged, but any exception is swallowed and previewing
	 * stays false.
	 */
	private void previewCamera() {
		try {
			camera.setPreviewDisplay(cameraSurfaceHolder); // Show preview
			camera.startPreview(); // Start showing preview
			previewing = true; // Set preview status = true
		} catch (Exception e) {

		}
	}

	@SuppressLint("NewApi")
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try{
		
		// Each camera id is checked, and a front-facing camera is opened and front set when one is
		// found.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			CameraInfo info = new CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				camera = Camera.open(i);
				front = true;
			}
		}
		
		// no front camera found, fall back to the default one
		if( camera == null )
		{
			back = true;
			front = false;
			camera = Camera.open();
		}
		// Turns the preview 90 degrees so the sensor image shows upright on the portrait screen.
		camera.setDisplayOrientation(90);
		}
		catch(RuntimeException e){
			// Camera.open throws RuntimeException when the camera is busy or unavailable; after
			// the toast the field may still be null, which the other callbacks check.
			Toast.makeText(this.getApplicationContext(), "Device camera is not working properly, please try after sometime.", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// Releasing frees the camera for other apps, and nulling the field makes the capture click
		// and surfaceChanged return early.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
		}
		camera = null;
		previewing = false;

	}

	@Override
	public void onBackPressed(){
       finish();
     //causes the application process to exit
     android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * Returns to Camopen and finishes this screen, so back navigation does not land on it again.
	 */
	public void back(View v){
		Intent intent = new Intent(this,Camopen.class);
		startActivity(intent);
		this.finish();
		
	}

}
