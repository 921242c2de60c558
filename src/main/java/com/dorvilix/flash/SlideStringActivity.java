/*
 * Shows the entered text scrolling right to left across a full-brightness, always-on screen, with
 * controls for scroll speed, text size, text colour and start/stop. Each place that builds the
 * animation measures the text width and rebuilds a repeating TranslateAnimation, taking its
 * duration from the seek bar through progressSpeed. The listeners share the fields ani, play and
 * touch_count. ani stays null until the window first gains focus or the user submits text.
 * onScreen saves the window attributes on create, and offScreen restores them on destroy.
 */
package com.dorvilix.flash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

public class SlideStringActivity extends Activity implements OnClickListener{
	
	private LinearLayout toplayout, bottomlayout;
	private TextView mainText, colorText;
	private Button plus_btn, minus_btn, stop_btn, exit_btn;
	private EditText input_et;
	private SeekBar input_seek;
	private HorizontalScrollView outputHScroll;
	private Animation ani;
	/**
	 * Panel visibility flag, flipped on each finger lift over the scroll area; starting false
	 * means the first tap makes the panels visible.
	 */
	private boolean visibleToggle = false;
	/**
	 * color indexes the eight colours in colorChange (0..7). touch_count is the size step: the
	 * text size in sp is 30 + 10 × touch_count, kept within -2..29.
	 */
	private int color = 0, touch_count = 0;
	private String et_str;
	/**
	 * Flipped by the size and stop buttons. The stop button attaches a new animation when play is
	 * true and clears it when false. The seek bar reattaches ani only while play is false.
	 */
	private boolean mFlag = false, play = true;
	private float remember_size;
	/**
	 * Starting size in sp, matching touch_count 0.
	 */
	private float font_size = 30;
	private Display display;
	/**
	 * oldLp holds a copy of the window attributes taken before the brightness change, and
	 * offScreen writes it back.
	 */
	private WindowManager.LayoutParams newLp, oldLp;
	private Window mWindow;
	private RelativeLayout mainLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.slide);
	        // init must run first because onScreen reads mWindow, which init sets.
	        init();
	        onScreen();
	}

	@Override
	public void onDestroy() {
		// Restores the window attributes, then clears fullscreen, before the activity is torn down.
		offScreen();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onDestroy();
	}
	
	/**
	 * Finds the views, wires the listeners and sets the starting text, size and seek position. It
	 * does not start any animation, because view widths are not known until layout.
	 */
	private void init(){
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		mWindow = getWindow();
		toplayout = (LinearLayout) findViewById(R.id.top_layout);
		bottomlayout = (LinearLayout) findViewById(R.id.bottom_layout);
		mainText = (TextView) findViewById(R.id.outputText_tv);
		colorText = (TextView) findViewById(R.id.colorchange_tv);
		plus_btn = (Button) findViewById(R.id.inputPlusButton_btn);
		minus_btn = (Button) findViewById(R.id.inputMinusButton_btn);
		stop_btn = (Button) findViewById(R.id.inputStopButton_btn);
		input_et = (EditText) findViewById(R.id.inputText_et);
		input_seek = (SeekBar) findViewById(R.id.inputTextSpeed_seek);
		outputHScroll = (HorizontalScrollView) findViewById(R.id.outputHScroll);
		exit_btn = (Button) findViewById(R.id.slide_exit);

		colorText.setOnClickListener(this);
		plus_btn.setOnClickListener(this);
		minus_btn.setOnClickListener(this);
		stop_btn.setOnClickListener(this);
		exit_btn.setOnClickListener(this);
	
	    	mainText.setSelected(true);
	    	mainText.requestFocus();
	    	input_et.setText("도와주세요!!!");
	    	mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,font_size);
	    	// Pressing the keyboard action key copies the typed text into the scrolling view and
	    	// builds a new animation for it. That animation is only stored in ani, not attached
	    	// here.
	    	input_et.setOnEditorActionListener(new OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			mainText.setAnimation(null);
			remember_size=mainText.getWidth()*(-1f);
			et_str = v.getText().toString();
			mainText.setText(v.getText().toString());
			mainText.setFocusable(true);
			// Starts at the display width minus the scroll view's side padding, because the width
			// term is added and subtracted. It ends at minus the text width, so the text enters at
			// the right and leaves fully past the left edge. Example: display 1080, padding 16
			// each side, text 400 wide gives 1048 to -400.
			ani = new TranslateAnimation(
					display.getWidth()-mainText.getWidth()-outputHScroll.getPaddingLeft()-outputHScroll.getPaddingRight()+mainText.getWidth()
					, mainText.getWidth()*-1, 0, 0);
			ani.setRepeatMode(Animation.RESTART);
			ani.setRepeatCount(Animation.INFINITE);
			// One pass lasts (step + 1) × 500 ms. The starting progress 10 gives step 10, so 5500
			// ms; progress 20 gives 1000 ms.
			int tempSpeed = (progressSpeed(input_seek.getProgress())+1)*500;
			ani.setDuration(tempSpeed);
			mainText.setGravity(Gravity.CENTER_VERTICAL);
			mainText.invalidate();
			
			// Setting play to false lets a later seek-bar move attach this ani. A stop-button
			// press would clear it instead.
			play = false;
			stop_btn.setBackgroundResource(R.drawable.bg_play_button);
						
			// Returning false leaves the action unconsumed, so the default editor handling still
			// runs.
			return false;
		}
		
	    	});
		
		// Progress is set before the listener is attached, so this change never reaches
		// onProgressChanged, which calls ani.setDuration while ani is still null.
		input_seek.setProgress(10);
		input_seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			// Recomputes the duration with the same (step + 1) × 500 formula and reattaches ani
			// while play is false. This call assumes ani has already been built.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int tempSpeed = (progressSpeed(progress)+1)*500;
				ani.setDuration(tempSpeed);
				if(play==false)
					mainText.setAnimation(ani);
			}
		});
		
		// A tap on the scroll area shows or hides the top panel, bottom panel and exit button
		// together. Focus goes back to the text after every event.
		outputHScroll.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
				case MotionEvent.ACTION_UP:
					// Only ACTION_UP toggles, so one tap flips the panels once rather than on both
					// down and up.
					visibleToggle = !visibleToggle;
					if(visibleToggle){
						toplayout.setVisibility(View.VISIBLE);
						bottomlayout.setVisibility(View.VISIBLE);
						exit_btn.setVisibility(View.VISIBLE);
					}else {
						toplayout.setVisibility(View.GONE);
						bottomlayout.setVisibility(View.GONE);
						exit_btn.setVisibility(View.GONE);
					}
					break;
				}
				mainText.setFocusable(true);
				mainText.requestFocus();
				mainText.setFocusableInTouchMode(true);
				// Returning true consumes every touch, so the scroll view's own touch handling
				// does not run.
				return true;
			}
		});
	}
	
	/**
	 * Maps seek bar progress to a speed step: progress 0 gives 20 and progress 20 gives 1, one
	 * step per notch, with progress 10 and 11 both giving 10. Progress outside 0..20 returns 0.
	 */
	private int progressSpeed(int progress){
		int pro=0;
		
		switch(progress){
		case 0:
			pro = 20;
			break;
		case 1:
			pro = 19;
			break;
		case 2:
			pro = 18;
			break;
		case 3:
			pro = 17;
			break;
		case 4:
			pro = 16;
			break;
		case 5:
			pro = 15;
			break;
		case 6:
			pro = 14;
			break;
		case 7:
			pro = 13;
			break;
		case 8:
			pro = 12;
			break;
		case 9:
			pro = 11;
			break;
		case 10:
		case 11:
			pro = 10;
			break;
		case 12:
			pro = 9;
			break;
		case 13:
			pro = 8;
			break;
		case 14:
			pro = 7;
			break;
		case 15:
			pro = 6;
			break;
		case 16:
			pro = 5;
			break;
		case 17:
			pro = 4;
			break;
		case 18:
			pro = 3;
			break;
		case 19:
			pro = 2;
			break;
		case 20:
			pro = 1;
			break;
		}
		return pro;
	}
	
	/**
	 * Runs on every window focus change, whether gained or lost. It rebuilds the animation from
	 * the current widths, which are known by then after layout. It starts the animation
	 * immediately, whatever play holds.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ani = new TranslateAnimation(
				display.getWidth()-mainText.getWidth()-outputHScroll.getPaddingLeft()-outputHScroll.getPaddingRight()+mainText.getWidth()
				, mainText.getWidth()*-1, 0, 0);
		// Stores the negated text width; remember_size is not read anywhere in this class.
		remember_size=mainText.getWidth()*(-1f);
		ani.setRepeatMode(Animation.RESTART);
		ani.setRepeatCount(Animation.INFINITE);
		int tempSpeed = (progressSpeed(input_seek.getProgress())+1)*500;
		ani.setDuration(tempSpeed);
		
		mainText.setGravity(Gravity.CENTER_VERTICAL);
		mainText.startAnimation(ani);
	}

	/**
	 * Keeps the screen on and forces full brightness on this window only. copyFrom snapshots the
	 * attributes into a separate object first, so the values from before the change can be
	 * restored later.
	 */
	private void onScreen(){
		oldLp = new WindowManager.LayoutParams();
		oldLp.copyFrom(mWindow.getAttributes());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// newLp is the window's current attributes object, changed in place and then applied.
		newLp = mWindow.getAttributes();
		newLp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		mWindow.setAttributes(newLp);
	
	}
	/**
	 * Clears keep-screen-on and reapplies the attributes saved by onScreen. It depends on onScreen
	 * having run, or oldLp is null.
	 */
	private void offScreen(){
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mWindow = getWindow();
		mWindow.setAttributes(oldLp);
	}
	
	/**
	 * Dispatches on the clicked view's id: colour cycle, text size up, text size down, start/stop,
	 * and exit to the menu.
	 */
	@Override
	public void onClick(View vi) {

		switch (vi.getId()) {
		case R.id.colorchange_tv:
			// Cycles 0 → 1 → … → 7 → 0, so the first tap after start moves from white to yellow.
			// Both the scrolling text and the colour label take the new colour.
			color += 1;
			if (color >= 8)
				color = 0;
			int getColor = colorChange();
			mainText.setTextColor(getColor);
			colorText.setTextColor(getColor);
			mainText.requestFocus();
			break;
		case R.id.inputPlusButton_btn :
			// Moves touch_count up a step first and steps back with a toast when it reaches 30, so
			// the largest size is step 29, 320 sp.
			touch_count += 1;
			if(touch_count>=30){
				Toast.makeText(this, "최대 글자 크기입니다", Toast.LENGTH_SHORT).show();
				touch_count -= 1;
			}
			else{	
				// Detaches the running animation before the size change. The play icon is shown
				// and play is flipped.
				mainText.setAnimation(null);
				play = !play;
				stop_btn.setBackgroundResource(R.drawable.bg_play_button);
				mainText.requestFocus();
				
				// Each branch sets 30 + 10 × touch_count sp; for example, touch_count 3 gives 60
				// sp.
				if(touch_count==(-2)) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				else if(touch_count==(-1)) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
				else if(touch_count==0)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
				else if(touch_count==1)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
				else if(touch_count==2)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,50);
				else if(touch_count==3)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
				else if(touch_count==4)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,70);
				else if(touch_count==5)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,80);
				else if(touch_count==6)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,90);
				else if(touch_count==7)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,100);
				else if(touch_count==8)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,110);
				else if(touch_count==9)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,120);
				else if(touch_count==10) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,130);
				else if(touch_count==11) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,140);
				else if(touch_count==12) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,150);
				else if(touch_count==13) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,160);
				else if(touch_count==14) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,170);
				else if(touch_count==15) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,180);
				else if(touch_count==16) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,190);
				else if(touch_count==17) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,200);
				else if(touch_count==18) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,210);
				else if(touch_count==19) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,220);
				else if(touch_count==20) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,230);
				else if(touch_count==21) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,240);
				else if(touch_count==22) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,250);
				else if(touch_count==23) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,260);
				else if(touch_count==24) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,270);
				else if(touch_count==25) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,280);
				else if(touch_count==26) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,290);
				else if(touch_count==27) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,300);
				else if(touch_count==28) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,310);
				else if(touch_count==29) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,320);
				
				// Only updates the repeat settings and duration of the existing ani. It is neither
				// rebuilt for the new text width nor attached here.
				ani.setRepeatMode(Animation.RESTART);
				ani.setRepeatCount(Animation.INFINITE);
				int tempSpeed = (progressSpeed(input_seek.getProgress())+1)*500;
				ani.setDuration(tempSpeed);
				mainText.setGravity(Gravity.CENTER_VERTICAL);
			}
			break;
		case R.id.inputMinusButton_btn:
			// Moves touch_count down a step first and steps back with a toast at -3, so the
			// smallest size is step -2, 10 sp.
			touch_count -= 1;
			if(touch_count<=(-3)){
				Toast.makeText(this, "최소 글자 크기입니다", Toast.LENGTH_SHORT).show();
				touch_count += 1;
			}
			else{
				mainText.setAnimation(null);
				play = !play;
				stop_btn.setBackgroundResource(R.drawable.bg_play_button);
				mainText.requestFocus();
				
				mainText.setAnimation(null);
				play = !play;
				stop_btn.setBackgroundResource(R.drawable.bg_play_button);
				mainText.requestFocus();
				
				if(touch_count==(-2)) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				else if(touch_count==(-1)) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
				else if(touch_count==0)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
				else if(touch_count==1)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
				else if(touch_count==2)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,50);
				else if(touch_count==3)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
				else if(touch_count==4)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,70);
				else if(touch_count==5)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,80);
				else if(touch_count==6)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,90);
				else if(touch_count==7)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,100);
				else if(touch_count==8)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,110);
				else if(touch_count==9)  mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,120);
				else if(touch_count==10) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,130);
				else if(touch_count==11) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,140);
				else if(touch_count==12) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,150);
				else if(touch_count==13) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,160);
				else if(touch_count==14) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,170);
				else if(touch_count==15) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,180);
				else if(touch_count==16) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,190);
				else if(touch_count==17) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,200);
				else if(touch_count==18) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,210);
				else if(touch_count==19) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,220);
				else if(touch_count==20) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,230);
				else if(touch_count==21) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,240);
				else if(touch_count==22) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,250);
				else if(touch_count==23) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,260);
				else if(touch_count==24) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,270);
				else if(touch_count==25) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,280);
				else if(touch_count==26) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,290);
				else if(touch_count==27) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,300);
				else if(touch_count==28) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,310);
				else if(touch_count==29) mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,320);
				mainText.setFocusable(true);
					// Rebuilds ani from the text's current width, using the same
					// right-edge-to-off-left range as elsewhere. It is stored only, not attached.
					ani = new TranslateAnimation(
						display.getWidth()-mainText.getWidth()-outputHScroll.getPaddingLeft()-outputHScroll.getPaddingRight()+mainText.getWidth()
						, mainText.getWidth()*-1, 0, 0);
				ani.setRepeatMode(Animation.RESTART);
				ani.setRepeatCount(Animation.INFINITE);
				int tempSpeed = (progressSpeed(input_seek.getProgress())+1)*500;
				ani.setDuration(tempSpeed);
				mainText.setGravity(Gravity.CENTER_VERTICAL);
			}
			break;
		case R.id.inputStopButton_btn:
			
			// When play is true, builds a fresh animation from the current widths, attaches it and
			// shows the stop icon. Otherwise it detaches the animation and shows the play icon.
			// play is flipped afterwards in both cases.
			if(play==true){
				ani = new TranslateAnimation(
						display.getWidth()-mainText.getWidth()-outputHScroll.getPaddingLeft()-outputHScroll.getPaddingRight()+mainText.getWidth()
						, mainText.getWidth()*-1, 0, 0);
				ani.setRepeatMode(Animation.RESTART);
				ani.setRepeatCount(Animation.INFINITE);
				int tempSpeed = (progressSpeed(input_seek.getProgress())+1)*500;
				ani.setDuration(tempSpeed);
				mainText.setGravity(Gravity.CENTER_VERTICAL);
				mainText.setAnimation(ani);
				stop_btn.setBackgroundResource(R.drawable.bg_stop_button);
			}
			else{
				mainText.setAnimation(null);
				stop_btn.setBackgroundResource(R.drawable.bg_play_button);
			}
			play = !play;
			mainText.requestFocus();
			break;
		// Goes to SelectMenu with extra "flashman" set to "slide", then finishes this activity.
		// onDestroy then restores the window settings.
		case R.id.slide_exit:
			Intent intent = new Intent(this, SelectMenu.class);
			intent.putExtra("flashman", "slide");
			startActivity(intent);
			finish();
			break;
		}
	}
	
	/**
	 * Back behaves exactly like the exit button instead of the default finish: it opens SelectMenu
	 * with the same extra.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, SelectMenu.class);
		intent.putExtra("flashman", "slide");
		startActivity(intent);
		finish();
	}
	
	/**
	 * Maps color 0..7 to white, yellow, red, green, three parsed hex colours and gray. Any other
	 * index returns 0.
	 */
	private int colorChange() {
		int getColor = 0;
		switch (color) {
		case 0:
			getColor = Color.WHITE;
			break;
		case 1:
			getColor = Color.YELLOW;
			break;
		case 2:
			getColor = Color.RED;
			break;
		case 3:
			getColor = Color.GREEN;
			break;
		case 4:
			getColor = Color.parseColor("#A566FF");
			break;
		case 5:
			getColor = Color.parseColor("#FF007F");
			break;
		case 6:
			getColor = Color.parseColor("#6799FF");
			break;
		case 7:
			getColor = Color.GRAY;
			break;
		}
		return getColor;
	}
}
