/*
 * A ViewerException with a ViewerExceptionCode, thrown from doWork so that OperationManager logs
 * it and stores it as the operation's throwable.
 */
package com.talbetec.kundenfibel.library.operation;

import com.talbetec.kundenfibel.ViewerException;
import com.talbetec.kundenfibel.ViewerExceptionCode;

/**
 * Why an operation failed.
 */
public class OperationException extends ViewerException {

	private static final long serialVersionUID = 1L;

	public OperationException(ViewerExceptionCode errorCode, String detailMessage) {
		super(errorCode, detailMessage);
	}
}
