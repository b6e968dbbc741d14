/*
 * Checked wrapper for sign-in response parse failures, carrying the underlying exception as cause.
 */
package com.talbetec.kundenfibel.entitlement;

/**
 * Exception wrapper
 * 
 */
public class DirectEntitlementParserException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DirectEntitlementParserException(Throwable cause)
	{
		super(cause);
	}
}
