/*
 * Hands each task to one shared thread pool that starts new threads as needed and reuses idle
 * ones.
 */
package com.talbetec.kundenfibel.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the UI thread, on daemon threads.
 */
@Singleton
public class BackgroundExecutor implements Executor {

	/**
	 * Daemon threads don't keep the JVM alive once only they remain; every thread carries the same
	 * name, BackgroundExecutor.
	 */
	private final ExecutorService _executor = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "BackgroundExecutor");
		thread.setDaemon(true);
		return thread;
	});

	@Inject
	public BackgroundExecutor() {
	}

	@Override
	public void execute(Runnable runnable) {
		_executor.execute(runnable);
	}
}
