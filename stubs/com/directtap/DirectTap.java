// Stand-in for the DirectTap ad SDK, which is an ad service and is not rebuilt here: it serves no
// ads and reaches no network. It holds only what SirenTorch calls, so that screen runs as written.
package com.directtap;

import android.app.Activity;
import android.view.View;

public class DirectTap {

	/** Takes the ad settings that SirenTorch gives; start() does nothing. */
	public static class Starter {

		public Starter(Activity activity, String applicationCode) {
		}

		public Starter setIconSize(int size) {
			return this;
		}

		public Starter setIconNumber(int number) {
			return this;
		}

		public Starter setTestMode(boolean testMode) {
			return this;
		}

		public void start() {
		}
	}

	/** The ad icon: a plain empty view in place of the icons the SDK would show. */
	public static class Icon {
		private final Activity activity;

		public Icon(Activity activity) {
			this.activity = activity;
		}

		public View build() {
			return new View(activity);
		}
	}
}
