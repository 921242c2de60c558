/*
 * Drives DiscoActivity under Robolectric. A tap on the ball view shows or hides the exit button.
 * The exit button hands over to the menu. Back has to be pressed twice, less than two seconds
 * apart, before the screen finishes.
 */
package com.dorvilix.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoActivityTest {

	private DiscoActivity screen;

	@Before
	public void setUp() {
		// Each test gets a fresh activity, so the button's visibility and the back-press timing
		// start from their initial state.
		screen = Robolectric.setupActivity(DiscoActivity.class);
	}

	@Test
	public void tapOnTheBallShowsExitButtonAndNextTapHidesIt() {
		View exit = screen.findViewById(R.id.disco_btn);
		assertEquals(View.GONE, exit.getVisibility());
		screen.findViewById(R.id.discoView).performClick();
		assertEquals(View.VISIBLE, exit.getVisibility());
		screen.findViewById(R.id.discoView).performClick();
		assertEquals(View.GONE, exit.getVisibility());
	}

	@Test
	public void exitButtonOpensTheMenu() {
		screen.findViewById(R.id.disco_btn).performClick();
		MenuExit.assertLeftForMenu(screen, "disco");
	}

	@Test
	public void secondBackWithinTwoSecondsFinishes() {
		screen.onBackPressed();
		// The first press only warns, with exactly this toast text, and leaves the screen running.
		assertEquals("'뒤로'버튼을 한번 더 누르시면 종료됩니다", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backAfterTwoSecondsOnlyWarnsAgain() {
		screen.onBackPressed();
		// Moving the main looper on by 2000 ms lets the first press expire. The second press then
		// warns again instead of finishing, which makes two toasts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		screen.onBackPressed();
		assertFalse(screen.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
