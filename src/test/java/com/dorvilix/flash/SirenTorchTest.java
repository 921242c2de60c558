/*
 * Checks the siren screen, whose lights are driven by a background thread held in the private
 * field thread. The tests poll the main looper in real time to watch the lights change. Every way
 * out of a test destroys the activities it built, so no thread outlives them.
 */
package com.dorvilix.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SirenTorchTest {

	private ActivityController<SirenTorch> controller;
	private SirenTorch siren;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(SirenTorch.class).setup();
		siren = controller.get();
	}

	@After
	public void tearDown() {
		// Skips tests that have already destroyed the screen, so destroy never runs twice on the
		// same activity.
		if (!siren.isDestroyed()) {
			controller.destroy();
		}
	}

	@Test
	public void sirensBlinkOneThenThreeThenTwo() throws InterruptedException {
		int[] ids = { R.id.siren1, R.id.siren2, R.id.siren3 };
		List<Integer> shown = new ArrayList<>();
		long end = System.currentTimeMillis() + 3000;
		// Polls every 10 ms for up to 3 s, running queued main-thread work each time. It records
		// the order in which each light is first seen visible.
		while (shown.size() < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			for (int id : ids) {
				if (siren.findViewById(id).getVisibility() == View.VISIBLE && !shown.contains(id)) {
					shown.add(id);
				}
			}
		}
		// The first appearances must come as siren1, then siren3, then siren2.
		assertEquals(List.of(R.id.siren1, R.id.siren3, R.id.siren2), shown);
	}

	@Test
	public void adIconSitsAtTheBottomLeftOfTheMainFrame() {
		FrameLayout frame = siren.findViewById(R.id.main_frame);
		// The main frame's last child must be a holder with exactly one view, pinned to the
		// bottom-left.
		RelativeLayout holder = (RelativeLayout) frame.getChildAt(frame.getChildCount() - 1);
		assertEquals(1, holder.getChildCount());
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) holder.getLayoutParams()).gravity);
	}

	@Test
	public void exitButtonAndBackOpenTheMenu() {
		siren.findViewById(R.id.not_flash).performClick();
		MenuExit.assertLeftForMenu(siren, "siren");
		// A second instance is needed because the first has already finished. It is destroyed at
		// the end of this test, since tearDown only covers the first.
		ActivityController<SirenTorch> other = Robolectric.buildActivity(SirenTorch.class).setup();
		other.get().onBackPressed();
		MenuExit.assertLeftForMenu(other.get(), "siren");
		other.destroy();
	}


	@Test
	public void threadStopsWhenTheScreenIsDestroyed() throws Exception {
		// The field is read by reflection because it is private.
		java.lang.reflect.Field field = SirenTorch.class.getDeclaredField("thread");
		field.setAccessible(true);
		Thread thread = (Thread) field.get(siren);
		assertTrue(thread.isAlive());
		controller.destroy();
		// join waits at most 2000 ms, so a thread that never stops fails the test instead of
		// hanging it.
		thread.join(2000);
		assertFalse(thread.isAlive());
	}
}
