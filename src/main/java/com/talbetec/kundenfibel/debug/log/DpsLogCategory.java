package com.talbetec.kundenfibel.debug.log;

/**
 * The areas of the app that log; the name is used as the log tag.
 */
public enum DpsLogCategory {
	/**
	 * A constant's name is its log tag, so renaming it changes the tag.
	 */
	ACTIVITY,
	ANALYTICS,
	ENTITLEMENT,
	FOLIO_PROCESSING,
	JS_BRIDGE,
	LIBRARY,
	PERSISTENCE
}
