package com.dorvilix.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

/** Every effect screen leaves by starting SelectMenu with its own "flashman" and finishing. */
final class MenuExit {

	private MenuExit() {
	}

	static void assertLeftForMenu(Activity screen, String flashman) {
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(SelectMenu.class.getName(), started.getComponent().getClassName());
		assertEquals(flashman, started.getStringExtra("flashman"));
		assertTrue(screen.isFinishing());
	}
}
