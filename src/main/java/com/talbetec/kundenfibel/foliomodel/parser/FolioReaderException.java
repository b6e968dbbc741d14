/*
 * Checked error for an article description that can't be read, optionally wrapping the underlying
 * cause.
 */
package com.talbetec.kundenfibel.foliomodel.parser;

/**
 * A Folio.xml that can't be read.
 */
public class FolioReaderException extends Exception {

	private static final long serialVersionUID = 1L;

	public FolioReaderException(String message) {
		super(message);
	}

	public FolioReaderException(String message, Throwable cause) {
		super(message, cause);
	}
}
