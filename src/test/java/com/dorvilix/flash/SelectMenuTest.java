/*
 * Presses each of the five menu buttons in turn. Each press must start the matching screen and
 * finish the menu.
 */
package com.dorvilix.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectMenuTest {

	@Test
	public void eachButtonStartsItsScreenAndFinishesTheMenu() {
		// These buttons pair by index with the screens below. The last button reaches its screen
		// through the default branch of the menu's switch.
		int[] buttons = { R.id.menu_disco, R.id.menu_mirrorball, R.id.menu_vortex, R.id.menu_siren, R.id.menu_slide };
		Class<?>[] screens = { Disco.class, DiscoActivity.class, Vortex.class, SirenTorch.class, SlideStringActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// A new menu is set up for each button, because every press finishes the menu it came
			// from.
			SelectMenu menu = Robolectric.setupActivity(SelectMenu.class);
			menu.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}
	}
}
