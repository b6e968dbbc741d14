/*
 * Versions compare part by part as numbers, so 32.5.6 is below 32.10, and a missing trailing part
 * counts as zero, so 1.7 equals 1.7.0.
 */
package com.talbetec.kundenfibel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

	@Test
	public void comparesPartByPartAsNumbers() {
		assertTrue(Version.fromString("1.1").compareTo(new Version(1, 0)) > 0);
		assertTrue(new Version(32, 5, 6).compareTo(Version.fromString("32.10")) < 0);
		assertEquals(0, Version.fromString("1.7").compareTo(new Version(1, 7, 0)));
		assertEquals(new Version(1, 7), new Version(1, 7, 0));
		assertEquals("32.5.6", new Version(32, 5, 6).toString());
	}
}
