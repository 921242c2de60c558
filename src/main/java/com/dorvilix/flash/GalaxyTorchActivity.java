package com.dorvilix.flash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

/**
 * The launcher: a torch button, the way to the effect menu and the settings list. The settings
 * onstart, dimscreen and viberation that Slider_Adapter stores are honoured here.
 */
public class GalaxyTorchActivity extends Activity implements View.OnClickListener {

	/**
	 * True exactly while the flash is lit. Slider_Adapter reads it to refuse changes of the dim and
	 * vibration settings.
	 */
	public static boolean isStatus = false;

	private CameraManager mCamera;
	private SharedPreferences mPref;
	private Window mWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mWindow = getWindow();
		mCamera = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		mPref = PreferenceManager.getDefaultSharedPreferences(this);

		findViewById(R.id.torch_btn).setOnClickListener(this);
		findViewById(R.id.menu_btn).setOnClickListener(this);
		ListView list = (ListView) findViewById(R.id.setting_list);
		list.setAdapter(new Slider_Adapter(this, 10, getResources().getStringArray(R.array.labels)));

		if (mPref.getBoolean("onstart", false)) {
			torch(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.torch_btn:
			torch(!isStatus);
			break;
		case R.id.menu_btn:
			startActivity(new Intent(this, SelectMenu.class));
			break;
		}
	}

	@Override
	public void onDestroy() {
		if (isStatus) {
			torch(false);
		}
		super.onDestroy();
	}

	/**
	 * Lights or puts out the first camera's flash. While it is lit with dimscreen on, the window's
	 * brightness is turned down; it goes back to the system's when the flash goes out.
	 */
	private void torch(boolean on) {
		try {
			mCamera.setTorchMode(mCamera.getCameraIdList()[0], on);
		} catch (CameraAccessException e) {
			e.printStackTrace();
			return;
		}
		isStatus = on;

		WindowManager.LayoutParams lp = mWindow.getAttributes();
		if (on && mPref.getBoolean("dimscreen", true)) {
			lp.screenBrightness = 0.1f;
		} else {
			lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		}
		mWindow.setAttributes(lp);

		if (mPref.getBoolean("viberation", false)) {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
		}
	}
}
