/*
 * Sign-in result; -1 and nulls mean no value was set.
 */
package com.talbetec.kundenfibel.entitlement;

public class DirectEntitlementResponse
{
	public int httpResponseCode = -1;
	public String token = null;
	public String errorCode = null;
}
