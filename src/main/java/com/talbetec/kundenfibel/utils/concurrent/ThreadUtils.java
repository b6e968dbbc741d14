package com.talbetec.kundenfibel.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {

	@Inject
	public ThreadUtils() {
	}

	/**
	 * Runs at once on the main thread, otherwise posts to the main looper.
	 */
	public void runOnUiThread(Runnable runnable) {
		// On the main thread the runnable runs before this returns; from any other thread it runs
		// later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
