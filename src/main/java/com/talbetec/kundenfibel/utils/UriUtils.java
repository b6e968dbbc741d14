package com.talbetec.kundenfibel.utils;

public final class UriUtils {

	private UriUtils() {
	}

	/**
	 * Joins two parts of a path with exactly one slash between them.
	 */
	public static String combinePathParts(String first, String second) {
		// "a//" and "/b" give "a/b". Slashes inside either part stay as they are.
		return first.replaceAll("/+$", "") + "/" + second.replaceAll("^/+", "");
	}
}
