/*
 * Follows the status-bar service from the settings list to the notification it shows. Row 1
 * switches the service: it stores on or off under wannaService and asks Android to start or stop
 * it. Row 2 opens a dialog whose grid writes the picked position to notify/select_notify.
 * Robolectric only records these requests, so runLastStartedService replays the last start on a
 * real PendingService, and the tests read the notification it posts.
 */
package com.dorvilix.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PendingServiceTest {

	private Application app;
	private NotificationManager notifications;
	private ListView list;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The settings list lives on the launcher, which is set up here only to reach the list's
		// adapter.
		list = Robolectric.setupActivity(GalaxyTorchActivity.class).findViewById(R.id.setting_list);
	}

	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Runs the service as Android would for the last start that the settings list asked for. */
	private ServiceController<PendingService> runLastStartedService() {
		Intent started = null;
		// Drains every recorded start and keeps the last. Picking an icon asks for another start
		// after the one from row 1, and the check below needs the last of them.
		for (Intent next; (next = shadowOf(app).getNextStartedService()) != null;) {
			started = next;
		}
		assertEquals(PendingService.class.getName(), started.getComponent().getClassName());
		// Robolectric does not run started services by itself. The service is therefore created by
		// hand and given a start command with flags 0 and start id 1.
		return Robolectric.buildService(PendingService.class, started).create().startCommand(0, 1);
	}

	private int shownIcon() {
		// The service always posts under the same id, so exactly one notification must be showing.
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		return shadowOf(notifications).getAllNotifications().get(0).getSmallIcon().getResId();
	}

	private GridView openIconDialog() {
		row(2).findViewById(R.id.title).performClick();
		return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_grid);
	}

	@Test
	public void rowOneStartsTheServiceWithTheAppIcon() {
		row(1).findViewById(R.id.lll).performClick();
		assertEquals("on", app.getSharedPreferences("wannaService", Context.MODE_PRIVATE).getString("start", ""));
		runLastStartedService();
		assertEquals(R.drawable.icon, shownIcon());
	}

	@Test
	public void pickedIconShowsInTheRestartedService() {
		row(1).findViewById(R.id.lll).performClick();
		// Grid position 2 is stored as "2". The service shows drawable m(2 + 1), which is m3.
		openIconDialog().performItemClick(null, 2, 0);
		assertEquals("2", app.getSharedPreferences("notify", Context.MODE_PRIVATE).getString("select_notify", ""));
		runLastStartedService();
		assertEquals(R.drawable.m3, shownIcon());
	}

	@Test
	public void dialogButtonBringsBackTheAppIcon() {
		row(1).findViewById(R.id.lll).performClick();
		openIconDialog().performItemClick(null, 2, 0);
		// Reopening the dialog gives a fresh one. Its button resets the choice to "default", which
		// maps back to the app icon.
		openIconDialog();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn).performClick();
		assertEquals("default", app.getSharedPreferences("notify", Context.MODE_PRIVATE).getString("select_notify", ""));
		runLastStartedService();
		assertEquals(R.drawable.icon, shownIcon());
	}

	@Test
	public void rowOneAgainStopsTheServiceAndTheNotificationGoes() {
		row(1).findViewById(R.id.lll).performClick();
		ServiceController<PendingService> service = runLastStartedService();
		// Tapping the check image switches the service off again: it stores off and records a stop
		// request.
		row(1).findViewById(R.id.title_ch1).performClick();
		assertEquals("off", app.getSharedPreferences("wannaService", Context.MODE_PRIVATE).getString("start", ""));
		assertEquals(PendingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// The stop is only recorded, so destroy is called by hand. onDestroy then cancels the
		// notification id.
		service.destroy();
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void notificationOpensTheLauncher() {
		row(1).findViewById(R.id.lll).performClick();
		runLastStartedService();
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		// Tapping the notification must open the launcher.
		assertEquals(GalaxyTorchActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
