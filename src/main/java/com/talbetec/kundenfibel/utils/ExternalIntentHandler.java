package com.talbetec.kundenfibel.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected where the app needs it; this code calls none of its members.
 */
@Singleton
public class ExternalIntentHandler {

	/**
	 * Has no dependencies, so the injector builds it with nothing bound.
	 */
	@Inject
	public ExternalIntentHandler() {
	}
}
