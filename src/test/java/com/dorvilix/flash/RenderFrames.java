package com.dorvilix.flash;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.concurrent.Semaphore;

/**
 * Lets a surface's render thread draw a set number of frames, as a shown screen does; the view's
 * doDraw calls {@link #frame} each frame.
 */
final class RenderFrames {

	private final Semaphore frames = new Semaphore(0);
	private int lowest;

	/** Waits until the next frame is let through, then notes the view's y. */
	void frame(int y) {
		frames.acquireUninterruptibly();
		lowest = Math.min(lowest, y);
	}

	/**
	 * Shows the surface for 100 frames, hides it mid-swing and shows it again for 400 frames, more
	 * than a swing up and back down takes; returns the lowest y drawn the second time.
	 */
	<V extends SurfaceView & SurfaceHolder.Callback> int lowestYShownAgain(V view) throws InterruptedException {
		draw(view, 100);
		lowest = Integer.MAX_VALUE;
		draw(view, 400);
		return lowest;
	}

	private <V extends SurfaceView & SurfaceHolder.Callback> void draw(final V view, int count)
			throws InterruptedException {
		view.surfaceCreated(view.getHolder());
		frames.release(count);
		while (frames.availablePermits() > 0 || !frames.hasQueuedThreads()) {
			Thread.yield();
		}
		// The render thread waits in frame count + 1; it ends once the surface is destroyed.
		Thread hide = new Thread(() -> view.surfaceDestroyed(view.getHolder()));
		hide.start();
		while (hide.isAlive() && hide.getState() != Thread.State.WAITING) {
			Thread.yield();
		}
		frames.release();
		hide.join();
	}
}
