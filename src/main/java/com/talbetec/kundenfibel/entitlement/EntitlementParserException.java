/*
 * Checked wrapper exception whose only constructor takes the underlying cause.
 */
package com.talbetec.kundenfibel.entitlement;

/**
 * Exception wrapper
 * 
 */
public class EntitlementParserException extends Exception
{
	private static final long serialVersionUID = 1L;

	public EntitlementParserException(Throwable cause)
	{
		super(cause);
	}
}
