package com.dorvilix.flash;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps a shortcut to GalaxyTorchActivity in the status bar while it runs. Its icon is the one
 * picked in Slider_Adapter's grid: notify/select_notify holds the grid position "0".."35", shown
 * as m1..m36, or "default" for the app's icon.
 */
public class PendingService extends Service {

	private static final int NOTIFY_ID = 1;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String select = getSharedPreferences("notify", MODE_PRIVATE).getString("select_notify", "default");
		int icon = R.drawable.icon;
		if (!select.equals("default")) {
			icon = getResources().getIdentifier("m" + (Integer.parseInt(select) + 1), "drawable", getPackageName());
		}
		PendingIntent open = PendingIntent.getActivity(this, 0,
				new Intent(this, GalaxyTorchActivity.class), PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(icon)
				.setContentTitle(getString(R.string.app_name))
				.setContentIntent(open)
				.setOngoing(true)
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFY_ID, notification);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
