/*
 * Shows a full-screen rotating picture drawn by VortexSurfaceView, along with the controls that
 * tune it. While the activity is resumed, it keeps the screen on at full brightness. It saves the
 * previous window attributes first so that pausing can put them back. A seek bar and a colour
 * button write the static rotateStep and colorN, which the surface's drawing thread reads every
 * frame. Tapping the frame hides or shows the controls. The menu button and Back both open
 * SelectMenu and close this activity.
 */
package com.dorvilix.flash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class Vortex extends Activity implements View.OnClickListener {
	
	private boolean mFlag = false;

	private Button btn;
	private Button color_btn;

	private FrameLayout fl;
	private RelativeLayout rl;
	private WindowManager.LayoutParams moldLp;
	private WindowManager.LayoutParams mnewLp;
	private Window mWindow;
	
	/**
	 * False means the controls are showing; each frame tap applies the opposite visibility and
	 * then flips this.
	 */
	private boolean visibleSwitch = false;
	private SeekBar seek;
	private VortexSurfaceView surface;

	/**
	 * Degrees added to the angle per forward frame and removed per backward frame in
	 * VortexSurfaceView.run. Being static, it outlives this activity and is read by the drawing
	 * thread, so a change shows on the next frame.
	 */
	static int rotateStep = 5;
	/**
	 * Tint index from 0 to 5, which VortexSurfaceView.doDraw maps to a colour.
	 */
	static int colorN = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vortex);
		mWindow = getWindow();
		init();
	

	}
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, so the saved attributes are refreshed after each pause.
		onScreen();
	
	}
	
	public void onPause() {
		super.onPause();
		offScreen();
	}
	
	/**
	 * Keeps the screen on at full brightness while the vortex shows. offScreen
	 * clears the flag and reapplies the attributes saved here.
	 */
	private void onScreen() {
		
		// The copy is taken before the brightness edit below, so it holds the attributes as they
		// were for offScreen.
		moldLp = new WindowManager.LayoutParams();
		moldLp.copyFrom(mWindow.getAttributes());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// This is the window's live attributes object; setAttributes is still needed for the edit
		// to take effect.
		mnewLp = mWindow.getAttributes();
		mnewLp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		mWindow.setAttributes(mnewLp);
	}
	
	private void offScreen() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mWindow = getWindow();
		// Reapplying the saved copy also puts back the brightness that was in force before
		// onScreen's override.
		mWindow.setAttributes(moldLp);
	}
	
	private void init() {
		surface = (VortexSurfaceView)findViewById(R.id.vortext_surface);
		color_btn = (Button) findViewById(R.id.vortex_color_btn);
		btn = (Button) findViewById(R.id.vortex_btn);
		fl = (FrameLayout) findViewById(R.id.vortex_frame);
		rl = (RelativeLayout)findViewById(R.id.vortex_relative);
		seek = (SeekBar)findViewById(R.id.vortex_seek);
		// Keeps the surface behind the window, so the buttons and seek bar in the layout stay
		// visible over it.
		surface.setZOrderOnTop(false);
		surface.setBackgroundColor(Color.TRANSPARENT);
		color_btn.setOnClickListener(this);
		btn.setOnClickListener(this);
		fl.setOnClickListener(this);
		
		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The offset keeps the step at 7 degrees or more; progress 0 gives 7, and progress
				// 5 gives 12.
				rotateStep = progress + 7;
			}
		});
		// This fires onProgressChanged only if the progress actually changes, giving 12; otherwise
		// rotateStep keeps its current static value.
		seek.setProgress(5);
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.vortex_color_btn:
			// The six values match the six branches in doDraw; for example, 5 becomes 6 here and
			// wraps to 0.
			colorN++;
			if(colorN >= 6)
				colorN = 0;
			break;
		case R.id.vortex_btn:
			Intent intent = new Intent(this, SelectMenu.class);
			// Sends the same extra as onBackPressed, so both ways out reach SelectMenu alike;
			// finish then removes this screen.
			intent.putExtra("flashman", "vortex");
			startActivity(intent);
			finish();
			break;
		case R.id.vortex_frame:
			// The first tap hides the seek bar's container and the colour button, and the next tap
			// shows them again.
			if(visibleSwitch ) {
				rl.setVisibility(View.VISIBLE);
				color_btn.setVisibility(View.VISIBLE);
			} else {
				rl.setVisibility(View.GONE);
				color_btn.setVisibility(View.GONE);
			}
			visibleSwitch = visibleSwitch ? false : true;
			break;
		}
	}
	
	/**
	 * Back also starts SelectMenu rather than only finishing.
	 */
	public void onBackPressed() {
		Intent intent = new Intent(this, SelectMenu.class);
		intent.putExtra("flashman", "vortex");
		startActivity(intent);
		finish();
	}
	
	/**
	 * Renders the same scaled picture untinted, with fixed steps of 10 degrees forward and 1
	 * degree back per frame.
	 */
	public class Test extends SurfaceView implements SurfaceHolder.Callback, Runnable {

		private SurfaceHolder holder;
		private Thread thread;
		private volatile boolean isTrue;
		private Paint paint;


		Context context;
		private Bitmap src;
		private Display display;
		private int width;
		private int height;
		
		private Bitmap img;
		
		int x = 0;
		int y = 0;

		public Test(Context context) {
			super(context);
			this.context = context;
			WindowManager manager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			 display = manager.getDefaultDisplay();
			 width = display.getWidth();
			 height = display.getHeight();
			 
			paint = new Paint();

			
			int da = display.getWidth();
			int db = display.getHeight(); 
			 Bitmap cup = BitmapFactory.decodeResource(getResources(), R.drawable.soyong);
			 // Height plus a third of the width, by height plus a third of the height; for
			 // example, 1080x1920 gives 2280x2560.
			 src = Bitmap.createScaledBitmap(cup, display.getHeight() + (da)/3, display.getHeight()+ db/3 , true);
			
			
			holder = getHolder();
			holder.addCallback(this);

			setFocusable(true);
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {

			isTrue = true;
			thread = new Thread(this);
			thread.start();

		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			isTrue = false;
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void run() {

			int flag = 0, flagCnt = y;
			
			
			
			while (isTrue) {

				Canvas c = null;
				try {

					c = holder.lockCanvas(null);

					synchronized (holder) {
					
						// The forward phase lasts src height minus screen height frames, which is
						// 640 in the example above.
						if (flag == 0 && y >= 0 && y < src.getHeight() - height) {
							doDraw(c);
							x  += 10;
							y += 1;
							flagCnt += 1;
							
							if(flagCnt == src.getHeight() - height) {
								flag = 1;
							}
						} else {
							doDraw(c);
							x  -= 1;
							y -= 1;
							flagCnt -= 1;

							if(flagCnt == 0) {
								flag = 0;
							}
						}
						
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {

					if (c != null) {
						holder.unlockCanvasAndPost(c);
					}
				}
			}

		}

		public void doDraw(Canvas c) {


			Matrix matrix = new Matrix();
			matrix.setRotate(x, width/2, height/2);
			
			c.setMatrix(matrix);

			c.drawBitmap(src, width/2 - src.getWidth()/2, height/2 - src.getHeight()/2, paint);

			
			
		}

	}
}
