/*
 * Checks that override copies the receiver into the target except for counters passed as non-null,
 * and that equals, hashCode and the subclass check follow the copied values.
 */
package com.talbetec.kundenfibel.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DownloadProgressTest {

	@Test
	public void overrideReplacesOnlyTheGivenCounters() {
		DownloadProgress progress = new DownloadProgress(100);
		progress.setBytesDownloaded(40);
		DownloadProgress state = new DownloadProgress(0);
		// Gives total 100 from the receiver, downloaded 50, extracted 0 and validated 7.
		progress.override(state, null, 50L, null, 7L);
		assertEquals(100, state.getTotalBytes());
		assertEquals(50, state.getBytesDownloaded());
		assertEquals(0, state.getBytesExtracted());
		assertEquals(7, state.getBytesValidated());
		assertNotEquals(progress, state);
		progress.override(state, null, null, null, 0L);
		assertEquals(progress, state);
		assertEquals(progress.hashCode(), state.hashCode());
		assertNotEquals(new DownloadProgress(100), new FolioDownloadProgress(100));
	}
}
