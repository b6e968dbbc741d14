/*
 * Base for the viewer's checked exceptions. Each one carries a ViewerExceptionCode, a temporary
 * flag and an optional user-facing message that subclasses can supply.
 */
package com.talbetec.kundenfibel;

public abstract class ViewerException extends Exception {

	private static final long serialVersionUID = 1L;

	private final ViewerExceptionCode _errorCode;
	
	/**
	 * Public and mutable. It stays false unless a constructor that takes the flag sets it or a
	 * caller assigns it later.
	 */
	public boolean temporary = false;

	public ViewerException(ViewerExceptionCode errorCode, String detailMessage) {
		// The enum's name, not its numeric code, is appended: NOT_FOUND with detail "Folio
		// missing" gives "Folio missing (Code NOT_FOUND)".
		super(detailMessage + " (Code " + errorCode + ")");
		_errorCode = errorCode;
	}

	public ViewerException(ViewerExceptionCode errorCode, String detailMessage, Throwable throwable) {
		super(detailMessage + " (Code " + errorCode + ")", throwable);
		_errorCode = errorCode;
	}
	
	public ViewerException(ViewerExceptionCode errorCode, String detailMessage, Throwable throwable, boolean temporary) {
		super(detailMessage + " (Code " + errorCode + ")", throwable);
		_errorCode = errorCode;
		this.temporary = temporary;
	}
	
	public ViewerException(ViewerExceptionCode errorCode, String detailMessage, boolean temporary) {
		super(detailMessage + " (Code " + errorCode + ")");
		_errorCode = errorCode;
		this.temporary = temporary;
	}

	public ViewerExceptionCode getErrorCode() {
		return _errorCode;
	}

	public String getUserFacingErrorMessage() {
		// By default we don't provide context specific messages, so return null so this will be ignored.
		// But provide a hook for sub-classes for overriding.
		return null;
	}
	
}
