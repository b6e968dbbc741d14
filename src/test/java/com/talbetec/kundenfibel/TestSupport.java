/*
 * Helpers for tests: a polling wait, and access to the app's object graph.
 */
package com.talbetec.kundenfibel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Waits for work on background threads, running the main looper meanwhile.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/**
	 * Polls every 10 ms for up to 10 seconds and then fails with "timed out". Each round runs
	 * posted main-thread work, which the condition may depend on.
	 */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			}
			catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// One last idle runs any callbacks posted by the work that made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T> T get(Class<T> type) {
		// Returns the app's own instance, the same one the activities use.
		return MainApplication.getApplication().getApplicationGraph().get(type);
	}
}
