/*
 * A full-brightness screen that plays a repeating blink pattern on three text views and adds an ad
 * icon at the bottom left. A worker thread times the pattern with sleeps and posts message codes
 * to a Handler, which changes view visibility on the UI thread. The stop flag, set in onDestroy,
 * ends the worker loop, and onDestroy also restores the window's original attributes. The button
 * and the back key both open SelectMenu with the same extra and then finish.
 */
package com.dorvilix.flash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.directtap.DirectTap;

public class SirenTorch extends Activity implements OnClickListener{

	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	/**
	 * Read by the worker loop on each cycle and set only in onDestroy.
	 */
	private boolean stop = false;
	private Thread thread;
	private Button btn;
	private Window mWindow;
	private WindowManager.LayoutParams moldLp;
	private WindowManager.LayoutParams mnewLp;
	private boolean mFlag = false;

	// Application code for DirectTap.
	private static final String APPLICATION_CODE = "YOUR_DIRECTTAP_APPLICATION_CODE";

	  private static final boolean TEST_MODE       = false;

	  private static final int  ICON_SIZE         = 60;

	 FrameLayout mainFrame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 画面のタイトル非表示 **/
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** サイレン画面の起動 **/
		setContentView(R.layout.siren);
		mWindow = getWindow();
		moldLp = new WindowManager.LayoutParams();
		// The copy must be taken before brightness changes, because mnewLp is the window's own
		// attributes object; without the copy, onDestroy would have no original value to restore.
		moldLp.copyFrom(mWindow.getAttributes());
		mnewLp = mWindow.getAttributes();
		// Full brightness while this screen is open. onDestroy writes moldLp back.
		mnewLp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		mWindow.setAttributes(mnewLp);
		mainFrame = (FrameLayout)findViewById(R.id.main_frame);
		tv1 = (TextView) findViewById(R.id.siren1);
		tv2 = (TextView) findViewById(R.id.siren2);
		tv3 = (TextView) findViewById(R.id.siren3);
		
		btn = (Button)findViewById(R.id.not_flash);
		btn.setOnClickListener(this);

		// All three start hidden, so the first message each view gets from the worker is a show.
		tv1.setVisibility(View.GONE);
		tv2.setVisibility(View.GONE);
		tv3.setVisibility(View.GONE);

		thread = new Thread(run);
		thread.start();
		
		new DirectTap.Starter (this, APPLICATION_CODE)
		   .setIconSize (ICON_SIZE)
		   .setIconNumber (4)
		   .setTestMode (TEST_MODE)
		   .start (); 
		View adIcon = new DirectTap.Icon (this).build ();
		adIcon.setBackgroundColor(Color.parseColor("#0f000000"));
		final FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


		// In a FrameLayout, gravity on the child's params pins the icon layout to the bottom-left
		// corner, and a child added later is drawn over earlier content.
		iconParams.gravity = Gravity.BOTTOM | Gravity.LEFT; 

		RelativeLayout iconLayout = new RelativeLayout(this);
		iconLayout.setLayoutParams(iconParams);
		iconLayout.addView (adIcon);
		iconLayout.setPadding(0, 0, 0, 0);
		iconLayout.setScrollContainer(false);
		mainFrame.addView(iconLayout);	
		iconLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
	
	}


	
	public void onClick(View v){
		switch(v.getId()){
		case R.id.not_flash:
			// Builds the same intent as onBackPressed, so both exits leave the screen the same
			// way.
			Intent intent = new Intent(this, SelectMenu.class);
			intent.putExtra("flashman", "siren");
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		mWindow.setAttributes(moldLp);
		// Interrupting only cuts short the current sleep, and the worker's catches just print the
		// trace. The loop therefore exits when it next checks stop, after its current cycle.
		stop = true;
		try{
			thread.interrupt();
			thread.stop();
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	public void onBackPressed(){
		Intent intent = new Intent(this, SelectMenu.class);
		intent.putExtra("flashman", "siren");
		startActivity(intent);
		finish();
	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch the views that the worker thread cannot.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				tv1.setVisibility(View.VISIBLE);
				break;
			case 1:
				tv1.setVisibility(View.GONE);
				break;
			case 2:
				tv2.setVisibility(View.VISIBLE);
				break;
			case 3:
				tv2.setVisibility(View.GONE);
				break;
			case 4:
				tv3.setVisibility(View.VISIBLE);
				break;
			case 5:
				tv3.setVisibility(View.GONE);
				break;
			case 6:
				btn.setBackgroundResource(R.drawable.menu_3);
				break;
			case 7:
				btn.setBackgroundResource(R.drawable.menu_2);
				break;
			}
		}
	};

	Runnable run = new Runnable(){
		public void run(){
			// One cycle is tv1 shown for 100 ms three times, tv3 shown once for 200 ms, and tv2
			// shown for 100 ms three times. With the gaps, that totals 600+500+600+100 = 1800 ms
			// of sleep.
			while(stop==false){

				for(int i=0; i<3; i++){
					try{
						Thread.sleep(100);
						handler.sendEmptyMessage(0);
						Thread.sleep(100);
						handler.sendEmptyMessage(1);
					}catch(InterruptedException e){
						e.printStackTrace();
					}
				}
				try{
					Thread.sleep(200);
					handler.sendEmptyMessage(4);
					Thread.sleep(200);
					handler.sendEmptyMessage(5);

					Thread.sleep(100);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
				for(int i=0; i<3; i++){
					try{
						Thread.sleep(100);
						handler.sendEmptyMessage(2);
						Thread.sleep(100);
						handler.sendEmptyMessage(3);
					}catch(InterruptedException e){
						e.printStackTrace();
					}
				}
				try{
					Thread.sleep(100);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		}
	};
}
