/*
 * Turns a path string into a File; this only builds the path object and neither creates nor checks
 * anything on disk.
 */
package com.talbetec.kundenfibel.utils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtils {

	@Inject
	public FileUtils() {
	}

	public File createFile(String path) {
		return new File(path);
	}
}
