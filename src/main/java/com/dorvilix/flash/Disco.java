/*
 * Runs the disco screen. It finds the DiscoSurfaceView in its layout, wires a seek bar that sets
 * the static rotateStep, and wires a button that steps the static colorN; DiscoSurfaceView reads
 * both statics on its render thread every frame. While the activity is resumed, the window stays
 * on at full brightness, and onPause puts back the attributes saved in onScreen, so onScreen must
 * run before offScreen. Tapping the frame hides or shows the control row and the color button, and
 * the exit button and back both open SelectMenu with flashman set to disco and finish.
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

public class Disco extends Activity implements View.OnClickListener
{
	private Button btn,color_btn;
	/**
	 * Tint choice from 0 to 5. The color button steps it and wraps from 5 back to 0, and
	 * DiscoSurfaceView.doDraw reads it on its render thread each frame.
	 */
	static int colorN = 0;
	/**
	 * Degrees added to or taken from the background angle each frame by DiscoSurfaceView.run. The
	 * seek bar sets it to progress plus 1, so a progress of 0 still turns it by 1.
	 */
	static int rotateStep = 5;//disco_bg 회전 값
	private SeekBar seek;
	private FrameLayout fl;
	private RelativeLayout rl;
	private DiscoSurfaceView surface; //디스코 배경
	
	//화면 밝기 조절용
	private Window mWindow;										// 현재창
	private WindowManager.LayoutParams mnewLp, moldLp;			// newLP = 새로운 밝기, oldLP = 기존 밝기
	private boolean mFlag = false;
	
	//클릭 스위치
	private boolean visibleSwitch = false;
	
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disco_layout);
		mWindow = getWindow();
		init();
	}

	
	/**
	 * Each onResume saves the current attributes again and applies full brightness, and the next
	 * onPause restores what was saved.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//화면크게하기
		onScreen();
	}

	
	@Override
	public void onPause() {
		super.onPause();
		//화면 디폴트로 되돌리기
		offScreen();
	}

	//화면 크게하기
	private void onScreen() {
		// The copy is taken before the brightness change because mnewLp is the window's own
		// attribute object, and offScreen hands this copy back.
		moldLp = new WindowManager.LayoutParams();
		moldLp.copyFrom( mWindow.getAttributes() );	// 기존 창 밝기 정보 저장
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		mnewLp = mWindow.getAttributes();			// 새로운 창 밝기 정보 저장
		mnewLp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;	// 최대 밝기로 설정
		mWindow.setAttributes( mnewLp );			// 새로운 정보 적용						
	}
	
	//화면 디폴트로 되돌리기
	private void offScreen() {
		// Relies on moldLp from the latest onScreen; onPause follows an onResume, so it is set by
		// then.
		getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );		
		mWindow = getWindow();						// 현재 창 정보 불러와서
		mWindow.setAttributes( moldLp );				// 기존 밝기의 정보로 되돌린다.		
	}
	
	
	private void init()
	{
		surface = (DiscoSurfaceView)findViewById(R.id.disco_surface);
		color_btn = (Button)findViewById(R.id.disco_color_btn);
		btn = (Button)findViewById(R.id.disco_btn);
		fl = (FrameLayout)findViewById(R.id.disco_frame);
		rl = (RelativeLayout)findViewById(R.id.disco_relative);
		seek = (SeekBar)findViewById(R.id.disco_seek);
		// Keeps the surface below the window, so the buttons and seek bar in the layout draw over
		// it.
		surface.setZOrderOnTop(false);
		surface.setBackgroundColor(Color.TRANSPARENT);
		color_btn.setOnClickListener(this);
		btn.setOnClickListener(this);
		fl.setOnClickListener(this);
		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
			{
			  rotateStep = progress+1;
			}
		}
		);
		// Sets the starting step; when this changes the progress, the listener runs and rotateStep
		// becomes 6.
		seek.setProgress(5);
	}


	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.disco_btn:
			// Opens SelectMenu with flashman set to disco, and finish removes this activity from
			// the back stack.
			Intent intent = new Intent(this, SelectMenu.class);
			 intent.putExtra("flashman", "disco");
			 startActivity(intent);
			finish();
			break;
		case R.id.disco_color_btn:
			  // Steps the tint 0, 1, ..., 5, then wraps: from 5 the increment gives 6, which
			  // resets to 0.
			  colorN++;
			  if(colorN >= 6)
			  {
				  colorN = 0;
			  }
			break;
		case R.id.disco_frame:
			// visibleSwitch starts false, so the first tap hides the control row and the color
			// button, and the second tap shows them again. The flag flips after the visibility
			// change.
			if(visibleSwitch)
			{
				rl.setVisibility(View.VISIBLE);
				color_btn.setVisibility(View.VISIBLE);
			}
			else
			{
				rl.setVisibility(View.GONE);
				color_btn.setVisibility(View.GONE);
			}
			visibleSwitch = (visibleSwitch) ? false : true;
			
			break;
		default:
			break;
		}
		
	}
	
	//백버튼 누르면 선택 메뉴로
	@Override
	public void onBackPressed() {
		// Back behaves like the disco button and goes to SelectMenu.
		Intent intent = new Intent(this, SelectMenu.class);
		intent.putExtra("flashman", "disco");
		startActivity(intent);
		finish();
	}

	/**
	 * Surface view that draws the soyong image rotating about the screen center on its own thread,
	 * like DiscoSurfaceView but with fixed steps and no tint.
	 */
	public class Test extends SurfaceView implements SurfaceHolder.Callback, Runnable
	{
		private Thread thread;
		private volatile boolean isTrue;
		private SurfaceHolder holder; 
		private int width, height;
		private Bitmap src;
		int x = 0;
		int y = 0;
		Context context;
		private Display display;
		private Paint paint;
		private Bitmap img;
		
		public Test(Context context)
		{
			super(context); 
			this.context = context;
			display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
			.getDefaultDisplay();
			
			width = display.getWidth(); 
			height = display.getHeight();
			paint = new Paint();
			int da = display.getWidth()/3;
			int db = display.getHeight()/3;
			Bitmap cup = BitmapFactory.decodeResource(getResources(),
					R.drawable.soyong);
			src = Bitmap.createScaledBitmap(cup, display.getHeight() + da,
					display.getHeight() + db, true);
			holder= getHolder(); 
			holder.addCallback(this);
			setFocusable(true);
		} 
		
		
		
		public void surfaceCreated(SurfaceHolder holder)
		{
			isTrue = true;
			thread = new Thread(this);
			thread.start();
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
		}

		public void surfaceDestroyed(SurfaceHolder holder)
		{
			isTrue = false;
			try
			{
				thread.join();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public void run()
		{
			int dir_y = 0,flag_y = y;
			
			while (isTrue)
			{
				Canvas c = null;
				try
				{
					c = holder.lockCanvas(null);
					synchronized (holder)
					{
						// Moves forward while y is below the image height minus the screen height,
						// and flag_y flips dir_y at the top and again at 0. The angle rises by 10
						// per frame going up and falls by 1 per frame coming down, so over each
						// cycle it moves forward.
						if(dir_y==0 && y >= 0 && y < src.getHeight() - height) 
						{
							doDraw(c); 
							x += 10;
							y+=1;
							
							flag_y++;
							if(flag_y ==  src.getHeight() - height)
							{
								dir_y = 1;
							}
						}
						else {
							doDraw(c);
							x -= 1;
							y-=1;
							
							flag_y--;
							if(flag_y == 0)
							{
								dir_y = 0;
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					if (c != null)
					{
						holder.unlockCanvasAndPost(c);
					}
				}
			}

		} 
		
		
		public void doDraw(Canvas c)
		{
			Matrix matrix = new Matrix();
			// Rotates the whole canvas by x degrees about the screen center, then draws src
			// centered, so the image spins in place.
			matrix.setRotate(x, width/2, height/2);
			c.setMatrix(matrix);	    
			c.drawBitmap(src, width/2 - src.getWidth()/2, height/2 - src.getHeight()/2, paint);
		}
	}
}
