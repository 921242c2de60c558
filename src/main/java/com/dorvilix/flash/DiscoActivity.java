/*
 * Shows a light show in a custom DiscoView added to the layout: a black backdrop, 18 colored rays
 * and a tinted mirrorball. All of them turn by an angle that swings between 0 and 360 degrees, and
 * onDraw keeps the view redrawing by invalidating itself. Each turnaround advances colorRotate,
 * which chooses the color. Full brightness and screen-on are set in onCreate and undone in
 * onDestroy from the saved attributes. Tapping the view toggles an exit button that opens
 * SelectMenu, and back must be pressed twice within 2 seconds to leave.
 */
package com.dorvilix.flash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class DiscoActivity extends Activity implements View.OnClickListener
{
	private Bitmap cup;
	private LinearLayout viewLayout;
	private Window mWindow;
	private WindowManager.LayoutParams mnewLp, moldLp;
	private Matrix mMatrix = new Matrix();
	private Shader mShader;
	/**
	 * Current angle in degrees; onDraw moves it 3 per frame between 0 and 360.
	 */
	private float mRotate;
	private Button exit_btn;
	private RelativeLayout rl;
	/**
	 * Counts turnarounds of the angle, starting at 1; colorRotate % 5 picks the ray and mirrorball
	 * color.
	 */
	int colorRotate = 1;
	float unRotate = 1;
	boolean rotateSwitch = false;

	private boolean toggle = false;
	/**
	 * True means the next tap on the view shows the exit button.
	 */
	private boolean menuToggle = true;
	/**
	 * Set by the first back press and cleared by the handler 2 seconds later; while it is set,
	 * back exits.
	 */
	private boolean mFlag = false;

	// 2초 후 뒤로 버튼 플래그 초기화
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Only message 0 clears the flag; onBackPressed posts it with a 2000 ms delay.
			if (msg.what == 0)
			{
				mFlag = false;
			}
		}
	};


	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.disco);

		cup = BitmapFactory
			.decodeResource(getResources(), R.drawable.mirrorball);
		mWindow = getWindow();
		viewLayout = (LinearLayout) findViewById(R.id.discoView);
		// DiscoView draws every frame, and the layout also forwards taps to onClick to toggle the
		// exit button.
		viewLayout.addView(new DiscoView(this));
		viewLayout.setOnClickListener(this);

		exit_btn = (Button) findViewById(R.id.disco_btn);
		exit_btn.setVisibility(View.GONE);
		exit_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(DiscoActivity.this, SelectMenu.class);
				intent.putExtra("flashman", "disco");
				startActivity(intent);
				finish();
			}
		});

		// 새로운 창 세팅(밝기, 화면켜짐)
		onScreen();
	}
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.discoView : 
				if (menuToggle)
				{
					exit_btn.setVisibility(View.VISIBLE);
				}
				else
				{
					exit_btn.setVisibility(View.GONE);
				}
				menuToggle = (menuToggle) ? false : true;
				break;
		}
	}
	public void onDestroy()
	{
		// Restores the brightness saved in onCreate, so here full brightness lasts for the whole
		// life of the activity rather than only while it is resumed.
		offScreen();
		super.onDestroy();
	}
	private void onScreen()
	{
		// Copy first: mnewLp is the window's own attribute object, so only moldLp keeps the
		// earlier brightness.
		moldLp = new WindowManager.LayoutParams();
		moldLp.copyFrom(mWindow.getAttributes()); // 기존 창 밝기 정보 저장
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mnewLp = mWindow.getAttributes(); // 새로운 창 밝기 정보 저장
		mnewLp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL; // 최대 밝기로 설정

		mWindow.setAttributes(mnewLp); // 새로운 정보 적용

		if (toggle == false)
		{
			toggle = true;
		}
	}

	private void offScreen()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mWindow = getWindow(); // 현재 창 정보 불러와서
		mWindow.setAttributes(moldLp); // 기존 밝기의 정보로 되돌린다.
		if (toggle == true)
		{
			toggle = false;
		}
	}

	// 뒤로 버튼을 2초 안에 한번 더 누르면 종료
	@Override
	public void onBackPressed()
	{
		// The first press shows the toast and starts the 2-second window, and a second press
		// within that window runs the default back, which finishes the activity.
		if (!mFlag)
		{
			Toast.makeText(this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다", Toast.LENGTH_SHORT).show();
			mFlag = true;
			mHandler.sendEmptyMessageDelayed(0, 2000);
		}
		else
		{
			super.onBackPressed();
		}
	}

	protected class DiscoView extends View
	{
		public DiscoView(Context context)
		{
			super(context);
		}
		public void onDraw(Canvas canvas)
		{
			int cx = getWidth() / 2;
			int cy = getHeight() / 2;
			mShader = new SweepGradient(30.0F, 30.0F
					, new int[] { Color.GREEN, Color.RED, Color.BLUE, Color.GREEN }
					, null);
			mMatrix.setRotate(mRotate, cx, cy);
			mShader.setLocalMatrix(mMatrix);

			Paint pt = new Paint();
			pt.setColor(Color.BLACK);
			// Radius equals the view height, painting a black backdrop behind the rays.
			canvas.drawCircle(cx, cy, getHeight(), pt);

			try
			{
				Thread.sleep(2);
				// invalidate asks for another onDraw, so the view redraws frame after frame while
				// the angle moves 3 degrees each time. Example: from 0 it climbs 3, 6, ... up to
				// 360, where colorRotate goes from 1 to 2 and the direction flips. It then falls
				// back to 0, where colorRotate goes to 3 and it climbs again.
				invalidate();
				if (rotateSwitch == false)
				{
					mRotate += 3;
				}
				else
				{
					mRotate -= 3;
				}

				if (mRotate >= 360)
				{
					colorRotate++;
					rotateSwitch = true;
				}
				else if (mRotate <= 0)
				{
					unRotate = 0;
					colorRotate++;
					rotateSwitch = false;
				}

			}
			catch (InterruptedException e)
			{}
			Matrix matrix = new Matrix();
			matrix.setRotate(mRotate, cx, cy);
			// The canvas is turned by mMatrix, which holds mRotate about the center, so the rays
			// and the mirrorball turn with the angle.
			canvas.setMatrix(mMatrix);

			Log.d("각도 출력", "Rotate : " + mRotate + ", unRotate : " + unRotate);

			// colorRotate starts at 1, so the first sweep uses blue, then red, then #FF007F, and
			// so on; a remainder of 0 picks green.
			if (colorRotate % 5 == 4)
				pt.setColor(Color.parseColor("#C4B73B"));
			else if (colorRotate % 5 == 3)
				pt.setColor(Color.parseColor("#FF007F"));
			else if (colorRotate % 5 == 2)
				pt.setColor(Color.RED);
			else if (colorRotate % 5 == 1)
				pt.setColor(Color.BLUE);
			else
				pt.setColor(Color.GREEN);

			pt.setAntiAlias(true);
			pt.setStrokeWidth(40);
			// Eighteen turns of 20 degrees add up to 360, which spaces the rays evenly and leaves
			// the canvas back at the mMatrix rotation for the mirrorball.
			for (int i = 0; i < 18; i++)
			{
				canvas.rotate(20, cx, cy);
				canvas.drawLine(cx, cy, 3000, 3000, pt);
			}

			// The mirrorball gets a lighting filter that adds the same color the rays use.
			if (colorRotate % 5 == 4)
				pt.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color
					.parseColor("#C4B73B")));
			else if (colorRotate % 5 == 3)
				pt.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color
					.parseColor("#FF007F")));
			else if (colorRotate % 5 == 2)
				pt.setColorFilter(new LightingColorFilter(0x0FFFFFFF,
					Color.RED));
			else if (colorRotate % 5 == 1)
				pt.setColorFilter(new LightingColorFilter(0x0FFFFFFF,
					Color.BLUE));
			else
				pt.setColorFilter(new LightingColorFilter(0x0FFFFFFF,
					Color.GREEN));

			canvas.drawBitmap(cup, getWidth() / 2 - cup.getWidth() / 2,
				getHeight() / 2 - cup.getHeight() / 2, pt);
		}
	}
}
