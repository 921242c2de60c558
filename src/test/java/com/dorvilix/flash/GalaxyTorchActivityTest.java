/*
 * Exercises the launcher against Robolectric's camera, vibrator, preferences, package manager and
 * toasts. The torch tests read the flash through the shadow camera and the static isStatus. The
 * settings tests build rows straight from the list's adapter and click their parts. They then read
 * the default shared preferences, which the launcher also reads on every switch. Row 4 maps to
 * onstart, 5 to dimscreen, 6 to viberation, 8 to the theme app and 9 to the help page.
 */
package com.dorvilix.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalaxyTorchActivityTest {

	private Context app;
	private CameraManager camera;
	private SharedPreferences pref;

	@Before
	public void setUp() {
		// isStatus is static, so without this reset a torch lit in an earlier test would carry
		// into this one.
		GalaxyTorchActivity.isStatus = false;
		app = RuntimeEnvironment.getApplication();
		camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
		// The launcher switches getCameraIdList()[0], so without a registered camera that index
		// would throw.
		shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		pref = PreferenceManager.getDefaultSharedPreferences(app);
	}

	/**
	 * Asks the adapter for the row with no view to recycle. Each call therefore gives a new view,
	 * not one the ListView has already laid out.
	 */
	private static View row(GalaxyTorchActivity launcher, int position) {
		ListView list = launcher.findViewById(R.id.setting_list);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void torchButtonLightsAndSecondPressPutsOut() {
		GalaxyTorchActivity launcher = Robolectric.setupActivity(GalaxyTorchActivity.class);
		assertFalse(GalaxyTorchActivity.isStatus);
		launcher.findViewById(R.id.torch_btn).performClick();
		// The shadow camera keeps, for each camera id, the torch mode it was last set to.
		assertTrue(shadowOf(camera).getTorchMode("0"));
		assertTrue(GalaxyTorchActivity.isStatus);
		launcher.findViewById(R.id.torch_btn).performClick();
		assertFalse(shadowOf(camera).getTorchMode("0"));
		assertFalse(GalaxyTorchActivity.isStatus);
	}

	@Test
	public void onstartLightsTheTorchAsTheScreenOpens() {
		// The preference is written before the activity starts, because onCreate reads onstart
		// only once.
		pref.edit().putBoolean("onstart", true).commit();
		Robolectric.setupActivity(GalaxyTorchActivity.class);
		assertTrue(shadowOf(camera).getTorchMode("0"));
		assertTrue(GalaxyTorchActivity.isStatus);
	}

	@Test
	public void dimscreenLowersBrightnessOnlyWhileLit() {
		GalaxyTorchActivity launcher = Robolectric.setupActivity(GalaxyTorchActivity.class);
		View torch = launcher.findViewById(R.id.torch_btn);
		torch.performClick();
		// dimscreen is never set here, so its default of true applies. The window dims to 0.1
		// while the torch is lit and goes back to the system level once it is out.
		assertEquals(0.1f, launcher.getWindow().getAttributes().screenBrightness, 0f);
		torch.performClick();
		assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
				launcher.getWindow().getAttributes().screenBrightness, 0f);
	}

	@Test
	public void viberationVibratesOnEachSwitch() {
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		GalaxyTorchActivity launcher = Robolectric.setupActivity(GalaxyTorchActivity.class);
		launcher.findViewById(R.id.torch_btn).performClick();
		// viberation defaults to false, so the first switch records 0 ms. The launcher reads the
		// preference on every switch, so setting it between presses makes the second switch
		// vibrate for 100 ms.
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		pref.edit().putBoolean("viberation", true).commit();
		launcher.findViewById(R.id.torch_btn).performClick();
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void destroyingTheScreenPutsTheTorchOut() {
		ActivityController<GalaxyTorchActivity> controller = Robolectric.buildActivity(GalaxyTorchActivity.class).setup();
		controller.get().findViewById(R.id.torch_btn).performClick();
		// onDestroy finds the torch lit and turns it off, which also clears isStatus.
		controller.destroy();
		assertFalse(shadowOf(camera).getTorchMode("0"));
		assertFalse(GalaxyTorchActivity.isStatus);
	}

	@Test
	public void rowFourTogglesOnstartAndItsCheckImage() {
		View row = row(Robolectric.setupActivity(GalaxyTorchActivity.class), 4);
		View check = row.findViewById(R.id.title_ch1);
		// The check image is identified by the drawable resource it was created from.
		assertEquals(R.drawable.btn_check_off, shadowOf(check.getBackground()).getCreatedFromResId());
		// Both the row and the check image toggle onstart. This click sets it, and the later click
		// on the image clears it again.
		row.findViewById(R.id.lll).performClick();
		assertTrue(pref.getBoolean("onstart", false));
		assertEquals(R.drawable.btn_check_on, shadowOf(check.getBackground()).getCreatedFromResId());
		check.performClick();
		assertFalse(pref.getBoolean("onstart", true));
	}

	@Test
	public void rowsFiveAndSixToggleOnlyWhileTheTorchIsOut() {
		GalaxyTorchActivity launcher = Robolectric.setupActivity(GalaxyTorchActivity.class);
		// With the torch out, one click each flips dimscreen from its default of true to false,
		// and viberation from false to true.
		row(launcher, 5).findViewById(R.id.lll).performClick();
		row(launcher, 6).findViewById(R.id.lll).performClick();
		assertFalse(pref.getBoolean("dimscreen", true));
		assertTrue(pref.getBoolean("viberation", false));

		launcher.findViewById(R.id.torch_btn).performClick();
		row(launcher, 5).findViewById(R.id.lll).performClick();
		// Once the torch is lit, both rows refuse, each with its own toast, and leave the
		// preferences unchanged. This holds whichever part of the row is tapped.
		assertEquals("플래시 ON상태에서는 화면밝기를 수정할수 없습니다", ShadowToast.getTextOfLatestToast());
		row(launcher, 6).findViewById(R.id.title1).performClick();
		assertEquals("플래시 ON상태에서는 진동설정을 수정할수 없습니다", ShadowToast.getTextOfLatestToast());
		assertFalse(pref.getBoolean("dimscreen", true));
		assertTrue(pref.getBoolean("viberation", false));
	}

	@Test
	public void rowEightOpensTheThemeAppWithTheKey() {
		// A launcher activity is registered for the theme package, so the package manager has
		// something to resolve and start.
		ComponentName theme = new ComponentName("com.dorvilix.thetheme", "com.dorvilix.thetheme.Main");
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		packages.addActivityIfNotPresent(theme);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(theme, filter);

		GalaxyTorchActivity launcher = Robolectric.setupActivity(GalaxyTorchActivity.class);
		row(launcher, 8).findViewById(R.id.title).performClick();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(theme, started.getComponent());
		// The started intent must carry this action name as its getKey extra.
		assertEquals("com.dorvilix.flash.action", started.getStringExtra("getKey"));
	}

	@Test
	public void rowNineOpensTheHelpPage() {
		GalaxyTorchActivity launcher = Robolectric.setupActivity(GalaxyTorchActivity.class);
		row(launcher, 9).findViewById(R.id.rl).performClick();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The help row opens its page as a plain view intent on a fixed web address.
		assertEquals(Uri.parse("http://cafe.naver.com/phonkuk2/28004"), started.getData());
	}

	@Test
	public void menuButtonOpensTheEffectMenu() {
		GalaxyTorchActivity launcher = Robolectric.setupActivity(GalaxyTorchActivity.class);
		launcher.findViewById(R.id.menu_btn).performClick();
		assertEquals(SelectMenu.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}
}
