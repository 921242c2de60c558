/*
 * Drives the scrolling-text screen: typed text, colour, size, the slide animation and both ways
 * out. Sizes are read back through getTextSize, which is in pixels, and compared with sp values.
 * The two agree only at a density of 1.
 */
package com.dorvilix.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlideStringActivityTest {

	private SlideStringActivity slide;
	private TextView output;

	@Before
	public void setUp() {
		// After the usual setup, the activity is also sent a window-focus event before any test
		// looks at it.
		slide = Robolectric.buildActivity(SlideStringActivity.class).setup().windowFocusChanged(true).get();
		output = slide.findViewById(R.id.outputText_tv);
	}

	@Test
	public void confirmedInputShowsInTheSlide() {
		EditText input = slide.findViewById(R.id.inputText_et);
		input.setText("불이야");
		// Confirming with the done action is what copies the typed text into the slide.
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("불이야", output.getText().toString());
	}

	@Test
	public void colourTapStepsThroughEightColoursAndWraps() {
		// These are the colours expected after each press, in order, starting from the first
		// press.
		int[] colours = { Color.YELLOW, Color.RED, Color.GREEN, Color.parseColor("#A566FF"),
				Color.parseColor("#FF007F"), Color.parseColor("#6799FF"), Color.GRAY, Color.WHITE };
		for (int colour : colours) {
			slide.findViewById(R.id.colorchange_tv).performClick();
			assertEquals(colour, output.getCurrentTextColor());
		}
	}

	@Test
	public void plusAndMinusStepTheSizeByTenSp() {
		assertEquals(30f, output.getTextSize(), 0.01f);
		// Each press moves the size by 10 sp, so 30 goes to 40 and back to 30.
		slide.findViewById(R.id.inputPlusButton_btn).performClick();
		assertEquals(40f, output.getTextSize(), 0.01f);
		slide.findViewById(R.id.inputMinusButton_btn).performClick();
		assertEquals(30f, output.getTextSize(), 0.01f);
	}

	@Test
	public void sizeStopsAtTenAndAt320SpWithAToast() {
		View plus = slide.findViewById(R.id.inputPlusButton_btn);
		View minus = slide.findViewById(R.id.inputMinusButton_btn);
		// From 30, two presses reach 10. The third is refused and shows the minimum-size toast.
		for (int i = 0; i < 3; i++) {
			minus.performClick();
		}
		assertEquals(10f, output.getTextSize(), 0.01f);
		assertEquals("최소 글자 크기입니다", ShadowToast.getTextOfLatestToast());
		// From 10, 31 presses reach 320, since 10 + 31 × 10 = 320. The 32nd press is refused and
		// shows the maximum-size toast.
		for (int i = 0; i < 32; i++) {
			plus.performClick();
		}
		assertEquals(320f, output.getTextSize(), 0.01f);
		assertEquals("최대 글자 크기입니다", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startingSpeedSlidesOnceIn5500Ms() {
		// At the starting speed, one pass of the slide takes 5500 ms.
		assertEquals(5500, output.getAnimation().getDuration());
	}

	@Test
	public void stopButtonStopsAndRestartsTheSlide() {
		View stop = slide.findViewById(R.id.inputStopButton_btn);
		// Pins the sequence. The first press keeps an animation and shows the stop image. The
		// second clears the animation and shows the play image. The third sets an animation again.
		stop.performClick();
		assertNotNull(output.getAnimation());
		assertEquals(R.drawable.bg_stop_button, shadowOf(stop.getBackground()).getCreatedFromResId());
		stop.performClick();
		assertNull(output.getAnimation());
		assertEquals(R.drawable.bg_play_button, shadowOf(stop.getBackground()).getCreatedFromResId());
		stop.performClick();
		assertNotNull(output.getAnimation());
	}

	@Test
	public void exitButtonAndBackOpenTheMenu() {
		slide.findViewById(R.id.slide_exit).performClick();
		MenuExit.assertLeftForMenu(slide, "slide");
		// A second instance is needed because the first has finished. Back on it must reach the
		// menu with the same extra.
		SlideStringActivity other = Robolectric.setupActivity(SlideStringActivity.class);
		other.onBackPressed();
		MenuExit.assertLeftForMenu(other, "slide");
	}

}
