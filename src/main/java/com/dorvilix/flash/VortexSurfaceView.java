/*
 * Renders a picture scaled past the screen edges, rotated about the screen centre and tinted, on a
 * dedicated thread that lives from surface creation to surface destruction. Construction decodes
 * and scales the bitmap once. surfaceCreated starts run, which locks the canvas, draws with doDraw
 * and then advances the angle. surfaceDestroyed clears the volatile loop flag and joins the
 * thread. The angle step and tint come from Vortex's static rotateStep and colorN, which are read
 * anew each frame.
 */
package com.dorvilix.flash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

/**
 * Draws the tinted picture rotated about the screen centre on its own thread. It swings forward,
 * then back, by Vortex.rotateStep degrees per frame.
 */
public class VortexSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private SurfaceHolder holder;

	private Thread thread;

	/**
	 * Volatile, so the render thread sees the false set by surfaceDestroyed and leaves its loop.
	 */
	private volatile boolean isTrue;
	private Shader mShader;
	private Paint paint;
	Context context;
	private Bitmap src;
	private Bitmap img;
	private Display display;
	private int width;
	private int height;

	private boolean toggle = false;
	/**
	 * x is the angle in degrees; y counts frames into the forward swing, from 0 to src height
	 * minus screen height. Both persist across surface recreation.
	 */
	int x = 0;
	int y = 0;

	public VortexSurfaceView(Context context) {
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
		 // The scaled bitmap is larger than the screen: a 1080x1920 display yields 2280x2560, and
		 // the 640 extra rows set the forward-phase length in run.
		 src = Bitmap.createScaledBitmap(cup, display.getHeight() + (da)/3, display.getHeight()+ db/3 , true);
		
		holder = getHolder();
		holder.addCallback(this);

		setFocusable(true);
		
		getHolder().addCallback(this);
	}
	
	public VortexSurfaceView(Context context, AttributeSet attrs)
	{
		// Layout inflation uses this constructor, as for the view Vortex finds by id; its setup
		// matches the other constructors.
		super(context, attrs);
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
		 src = Bitmap.createScaledBitmap(cup, display.getHeight() + (da)/3, display.getHeight()+ db/3 , true);
		
		holder = getHolder();
		holder.addCallback(this);

		setFocusable(true);
		
		getHolder().addCallback(this);
	}
	
	public VortexSurfaceView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs,defStyle);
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
		 src = Bitmap.createScaledBitmap(cup, display.getHeight() + (da)/3, display.getHeight()+ db/3 , true);
		
		holder = getHolder();
		holder.addCallback(this);

		setFocusable(true);
		
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// Set before start, so the new thread enters its loop.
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
		// Ends the loop in run. The thread stops after its current frame, and this waits for it.
		isTrue = false;
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {

		// flag 0 is the forward phase and flag 1 is the backward phase. flagCnt counts forward
		// frames, so the backward phase runs the same number of frames back to zero. It starts
		// from y, which a previous surface may have left mid-swing.
		int flag = 0, flagCnt = y;


		Canvas c = null;

		while (isTrue) {

			
			try {

				c = holder.lockCanvas(null);

				synchronized (holder) {

					// Runs forward while y is in 0 to D-1, where D is src height minus screen
					// height; with D = 640 and a step of 12, the picture turns 7680 degrees before
					// reversing.
					if (flag == 0 && y >= 0 && y < src.getHeight() - height) {
						doDraw(c);
						x += Vortex.rotateStep;
						y += 1;
						flagCnt += 1;

						if (flagCnt == src.getHeight() - height) {
							flag = 1;
						}
					} else {
						doDraw(c);
						// Undoes the same step used going forward, so x returns to where the swing
						// began. A change of Vortex.rotateStep mid-swing shifts that point.
						x -= Vortex.rotateStep;
						y -= 1;
						flagCnt -= 1;

						if (flagCnt == 0) {
							flag = 0;
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {

				// Posts only a canvas that was actually locked, and does so even when drawing
				// threw, so the surface is not left locked.
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
		}

	}

	public void doDraw(Canvas c) {

		Log.d("x값", String.valueOf(x));
		Matrix matrix = new Matrix();
		// x grows past 360 going forward; the rotation repeats every 360 degrees, so only x mod
		// 360 changes the picture.
		matrix.setRotate(x, width / 2, height / 2);
		
		mShader = new SweepGradient(30, 30, new int[] { Color.GREEN, Color.RED,
				Color.BLUE, Color.GREEN }, null);
		
		mShader.setLocalMatrix(matrix);

		// setMatrix replaces the canvas transform rather than adding to it, so each frame's angle
		// is absolute.
		c.setMatrix(matrix);
		
		// Every tint uses the same multiply constant and adds the chosen colour; index 0, and any
		// value outside 1 to 5, gives green.
		if(Vortex.colorN == 5) {
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF,Color.parseColor("#000000")));
		} else if(Vortex.colorN == 4) {
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF,Color.parseColor("#C4B73B")));
		} else if(Vortex.colorN == 3) {
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF,Color.parseColor("#FF007F")));
		} else if(Vortex.colorN == 2) {
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color.RED));
		} else if(Vortex.colorN == 1) {
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color.BLUE));
		} else {
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color.GREEN));
		}
		paint.setAntiAlias(true);
		
		// Centres the oversized bitmap, so its offsets are negative: the 2280x2560 example on
		// 1080x1920 gives a left of -600 and a top of -320.
		c.drawBitmap(src, width / 2 - src.getWidth() / 2, height / 2
				- src.getHeight() / 2, paint);

	}

}
