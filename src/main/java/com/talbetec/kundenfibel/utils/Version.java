/*
 * Parses and holds dotted version numbers and orders them part by part, padding the shorter one
 * with zeros, so that equals and hashCode agree with compareTo.
 */
package com.talbetec.kundenfibel.utils;

import java.util.Arrays;

/**
 * A dotted version such as 32.5.6, compared part by part; a missing part counts as 0.
 */
public class Version implements Comparable<Version> {

	private final int[] _parts;

	public Version(int... parts) {
		// Copies the array so that later changes to the caller's array can't alter this version.
		_parts = parts.clone();
	}

	public static Version fromString(String version) {
		// Each dot-separated piece must be a whole number; a piece such as "5a" makes
		// Integer.parseInt throw NumberFormatException.
		String[] strings = version.trim().split("\\.");
		int[] parts = new int[strings.length];
		for (int i = 0; i < strings.length; i++) {
			parts[i] = Integer.parseInt(strings[i]);
		}
		return new Version(parts);
	}

	private int part(int index) {
		return index < _parts.length ? _parts[index] : 0;
	}

	@Override
	public int compareTo(Version other) {
		int length = Math.max(_parts.length, other._parts.length);
		for (int i = 0; i < length; i++) {
			// The first part that differs decides: 1.2 against 1.2.1 compares 0 with 1 at index 2
			// and returns a negative value.
			int weight = Integer.compare(part(i), other.part(i));
			if (weight != 0) {
				return weight;
			}
		}
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Version && compareTo((Version) obj) == 0;
	}

	@Override
	public int hashCode() {
		int length = _parts.length;
		// Trailing zeros are dropped before hashing, so 1.0 and 1, which are equal, also share a
		// hash code.
		while (length > 0 && _parts[length - 1] == 0) {
			length--;
		}
		return Arrays.hashCode(Arrays.copyOf(_parts, length));
	}

	@Override
	public String toString() {
		// Prints the parts as they were given, so Version(1, 0) prints 1.0 even though it equals
		// 1.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < _parts.length; i++) {
			if (i > 0) {
				builder.append('.');
			}
			builder.append(_parts[i]);
		}
		return builder.toString();
	}
}
