/*
 * Reads values by slash-separated paths from the settings file shipped with the app.
 */
package com.talbetec.kundenfibel.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsServiceTest {

	@Test
	public void readsPathsFromTheShippedFile() {
		SettingsService settings = new SettingsService(RuntimeEnvironment.getApplication());
		assertEquals(Boolean.TRUE, settings.getBoolean("Analytics/ShowOptInDialog"));
		assertEquals(2, settings.getInteger("Endpoints/DirectEntitlementVersion"));
		// The entitlement endpoint points at a local address.
		assertEquals("http://localhost:18765/entitlement", settings.getString("Endpoints/DirectEntitlement"));
		// A missing boolean or string gives null, but a missing integer gives 0, so a stored 0
		// can't be told apart from an absent key.
		assertNull(settings.getBoolean("Analytics/Missing"));
		assertNull(settings.getString("Missing/Endpoint"));
		assertEquals(0, settings.getInteger("Endpoints/Missing"));
	}
}
