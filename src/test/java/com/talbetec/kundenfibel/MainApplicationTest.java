/*
 * Checks the viewer upgrade that runs at application start. The first start stores version 32.5.6
 * and logs one upgrade, and a second upgrade with an equal stored version logs none.
 */
package com.talbetec.kundenfibel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.talbetec.kundenfibel.persistence.UpgradeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

	private static long upgradeLogs() {
		// Counts upgrade messages under the PERSISTENCE tag; the count shows how many upgrades
		// ran.
		return ShadowLog.getLogsForTag("PERSISTENCE").stream().filter(l -> l.msg.startsWith("Upgrading viewer")).count();
	}

	@Test
	public void firstStartStoresViewerVersionAndEqualVersionChangesNothing() {
		MainApplication application = MainApplication.getApplication();
		assertNotNull(application.getApplicationGraph());
		assertEquals("32.5.6", application.getSharedPreferences("preferences", 0).getString("viewer_version", null));
		assertEquals(1, upgradeLogs());

		application.getApplicationGraph().get(UpgradeHelper.class).upgradeViewer();
		assertEquals(1, upgradeLogs());
	}
}
