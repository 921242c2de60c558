/*
 * Checks the Disco screen under Robolectric: its controls, its window settings and its surface
 * drawing. Disco keeps colorN and rotateStep as static fields, so the tests read them from the
 * class, and setUp resets colorN before each activity starts. The surface tests build
 * DiscoSurfaceView directly on the activity. One paints a real bitmap. The other replaces drawing
 * with RenderFrames, which counts frames while the surface is hidden and shown again.
 */
package com.dorvilix.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DiscoTest {

	private ActivityController<Disco> controller;
	private Disco disco;

	@Before
	public void setUp() {
		// Static state survives from one test to the next. Without this reset, the colour test
		// would start from wherever an earlier test left the index.
		Disco.colorN = 0;
		controller = Robolectric.buildActivity(Disco.class).setup();
		disco = controller.get();
	}

	@Test
	public void seekBarSetsStepToProgressPlusOne() {
		// The step is the progress plus one, so a progress of 20 gives 21.
		assertEquals(6, Disco.rotateStep);
		((SeekBar) disco.findViewById(R.id.disco_seek)).setProgress(20);
		assertEquals(21, Disco.rotateStep);
	}

	@Test
	public void colourButtonStepsThroughSixColoursAndWraps() {
		View colour = disco.findViewById(R.id.disco_color_btn);
		// Five presses count from 1 to 5, and the sixth wraps back to 0.
		for (int expected : new int[] { 1, 2, 3, 4, 5, 0 }) {
			colour.performClick();
			assertEquals(expected, Disco.colorN);
		}
	}

	@Test
	public void frameTapHidesControlsAndNextTapShowsThem() {
		View frame = disco.findViewById(R.id.disco_frame);
		frame.performClick();
		assertEquals(View.GONE, disco.findViewById(R.id.disco_relative).getVisibility());
		assertEquals(View.GONE, disco.findViewById(R.id.disco_color_btn).getVisibility());
		frame.performClick();
		assertEquals(View.VISIBLE, disco.findViewById(R.id.disco_relative).getVisibility());
		assertEquals(View.VISIBLE, disco.findViewById(R.id.disco_color_btn).getVisibility());
	}

	@Test
	public void exitButtonAndBackOpenTheMenu() {
		disco.findViewById(R.id.disco_btn).performClick();
		MenuExit.assertLeftForMenu(disco, "disco");
		// A second instance is needed because the first has already finished. Back on it must
		// reach the menu with the same extra.
		Disco other = Robolectric.setupActivity(Disco.class);
		other.onBackPressed();
		MenuExit.assertLeftForMenu(other, "disco");
	}


	@Test
	public void windowStaysOnAtFullBrightnessWhileShown() {
		WindowManager.LayoutParams lp = disco.getWindow().getAttributes();
		assertEquals(1.0f, lp.screenBrightness, 0f);
		assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Pausing must clear keep-screen-on, so the device can sleep once the effect is no longer
		// in front.
		controller.pause();
		assertEquals(0, disco.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Native graphics mode makes the canvas really paint pixels, so getPixel reads the colour that
	 * doDraw laid down.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void doDrawPaintsTheBackgroundTintedByColourIndex() {
		DiscoSurfaceView surface = new DiscoSurfaceView(disco);
		Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		Disco.colorN = 2;
		// The colour is read at the exact centre of the 320 by 470 bitmap, point 160, 235.
		surface.doDraw(new Canvas(screen));
		// disco_bg is #303060; the red tint of colorN 2 is added on top.
		assertEquals(Color.rgb(0xFF, 0x30, 0x60), screen.getPixel(160, 235));
	}

	@Test
	public void surfaceShownAgainMidSwingSwingsBackToTheStart() throws InterruptedException {
		final RenderFrames render = new RenderFrames();
		// This subclass hands y to RenderFrames instead of painting. Each frame then blocks until
		// it is released, and only the lowest value is kept.
		DiscoSurfaceView surface = new DiscoSurfaceView(disco) {
			@Override
			public void doDraw(Canvas c) {
				render.frame(y);
			}
		};
		// A result of 0 means the swing starts over when the surface is shown again. It does not
		// carry on from where it was hidden after 100 frames.
		assertEquals(0, render.lowestYShownAgain(surface));
	}
}
