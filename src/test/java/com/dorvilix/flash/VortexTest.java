/*
 * Checks the Vortex screen under Robolectric: its controls, its window settings and its surface
 * drawing. Vortex keeps colorN and rotateStep as static fields, so the tests read them from the
 * class, and setUp resets colorN before each activity starts. The surface tests build
 * VortexSurfaceView directly on the activity. One paints a real bitmap. The other replaces drawing
 * with RenderFrames to count frames across a hide and a re-show.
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
public class VortexTest {

	private ActivityController<Vortex> controller;
	private Vortex vortex;

	@Before
	public void setUp() {
		// Static state survives from one test to the next. Without this reset, the colour test
		// would start from wherever an earlier test left the index.
		Vortex.colorN = 0;
		controller = Robolectric.buildActivity(Vortex.class).setup();
		vortex = controller.get();
	}

	@Test
	public void seekBarSetsStepToProgressPlusSeven() {
		// The step is the progress plus seven, so a progress of 20 gives 27.
		assertEquals(12, Vortex.rotateStep);
		((SeekBar) vortex.findViewById(R.id.vortex_seek)).setProgress(20);
		assertEquals(27, Vortex.rotateStep);
	}

	@Test
	public void colourButtonStepsThroughSixColoursAndWraps() {
		View colour = vortex.findViewById(R.id.vortex_color_btn);
		// Five presses count from 1 to 5, and the sixth wraps back to 0.
		for (int expected : new int[] { 1, 2, 3, 4, 5, 0 }) {
			colour.performClick();
			assertEquals(expected, Vortex.colorN);
		}
	}

	@Test
	public void frameTapHidesControlsAndNextTapShowsThem() {
		View frame = vortex.findViewById(R.id.vortex_frame);
		frame.performClick();
		assertEquals(View.GONE, vortex.findViewById(R.id.vortex_relative).getVisibility());
		assertEquals(View.GONE, vortex.findViewById(R.id.vortex_color_btn).getVisibility());
		frame.performClick();
		assertEquals(View.VISIBLE, vortex.findViewById(R.id.vortex_relative).getVisibility());
		assertEquals(View.VISIBLE, vortex.findViewById(R.id.vortex_color_btn).getVisibility());
	}

	@Test
	public void exitButtonAndBackOpenTheMenu() {
		vortex.findViewById(R.id.vortex_btn).performClick();
		MenuExit.assertLeftForMenu(vortex, "vortex");
		// A second instance is needed because the first has already finished. Back on it must
		// reach the menu with the same extra.
		Vortex other = Robolectric.setupActivity(Vortex.class);
		other.onBackPressed();
		MenuExit.assertLeftForMenu(other, "vortex");
	}


	@Test
	public void windowStaysOnAtFullBrightnessWhileShown() {
		WindowManager.LayoutParams lp = vortex.getWindow().getAttributes();
		assertEquals(1.0f, lp.screenBrightness, 0f);
		assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Pausing must clear keep-screen-on, so the device can sleep once the effect is no longer
		// in front.
		controller.pause();
		assertEquals(0, vortex.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Native graphics mode makes the canvas really paint pixels, so getPixel reads the colour that
	 * doDraw laid down.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void doDrawPaintsTheBackgroundTintedByColourIndex() {
		VortexSurfaceView surface = new VortexSurfaceView(vortex);
		Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		Vortex.colorN = 1;
		// The colour is read at the exact centre of the 320 by 470 bitmap, point 160, 235.
		surface.doDraw(new Canvas(screen));
		// soyong is #603030; the blue tint of colorN 1 is added on top.
		assertEquals(Color.rgb(0x60, 0x30, 0xFF), screen.getPixel(160, 235));
	}

	@Test
	public void surfaceShownAgainMidSwingSwingsBackToTheStart() throws InterruptedException {
		final RenderFrames render = new RenderFrames();
		// This subclass hands y to RenderFrames instead of painting. Each frame then blocks until
		// it is released, and only the lowest value is kept.
		VortexSurfaceView surface = new VortexSurfaceView(vortex) {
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
