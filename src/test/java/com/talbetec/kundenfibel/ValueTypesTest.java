/*
 * Checks the value behaviour of Entitlement and the message and code of ViewerException, as a
 * plain JUnit test.
 */
package com.talbetec.kundenfibel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.talbetec.kundenfibel.entitlement.Entitlement;

import org.junit.Test;

public class ValueTypesTest {

	private static Entitlement entitlement(String productId) {
		Entitlement entitlement = new Entitlement();
		entitlement.productId = productId;
		entitlement.type = "subscription";
		return entitlement;
	}

	@Test
	public void entitlementsCompareByTheirFields() {
		assertEquals(entitlement("p1"), entitlement("p1"));
		assertEquals(entitlement("p1").hashCode(), entitlement("p1").hashCode());
		assertNotEquals(entitlement("p1"), entitlement("p2"));
		// A null productId must compare as different from a set one rather than throw.
		assertNotEquals(entitlement(null), entitlement("p1"));
		// Fields print in this fixed order, with unset ones shown as null.
		assertEquals("Entitlement{productId=p1, type=subscription, subscriberId=null, subscriberType=null}",
				entitlement("p1").toString());
	}

	@Test
	public void viewerExceptionAddsItsCodeToTheMessage() {
		// The empty braces create an anonymous subclass of ViewerException.
		ViewerException exception = new ViewerException(ViewerExceptionCode.NETWORK_UNAVAILABLE, "Timeout", true) {
		};
		// The code's name is appended to the message in parentheses; its number, 1000, is kept
		// separately.
		assertEquals("Timeout (Code NETWORK_UNAVAILABLE)", exception.getMessage());
		assertEquals(1000, exception.getErrorCode().getCode());
		assertEquals(true, exception.temporary);
	}
}
