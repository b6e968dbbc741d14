package com.talbetec.kundenfibel.auth;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected into the library screen; the sign-in dialog needs none of its members.
 */
@Singleton
public class AuthenticationHandlerFactory {

	/**
	 * The empty constructor lets the graph build and share one instance.
	 */
	@Inject
	public AuthenticationHandlerFactory() {
	}
}
