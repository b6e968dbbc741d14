/*
 * Tells whether a bundled HTML library page exists among the app's assets, and where it lives. The
 * check lists the library folder and looks for the page by its exact name.
 */
package com.talbetec.kundenfibel.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssetUtils {

	/**
	 * Where an HTML library page goes in the app's assets, and its URL.
	 */
	public static final String HTML_LIBRARY_FOLDER = "library";
	public static final String HTML_LIBRARY_PAGE = "index.html";
	public static final String HTML_LIBRARY_URL = "file:///android_asset/" + HTML_LIBRARY_FOLDER + "/" + HTML_LIBRARY_PAGE;

	private final Context _context;

	@Inject
	public AssetUtils(Context context) {
		_context = context;
	}

	public boolean isHtmlLibraryAvailable() {
		try {
			return Arrays.asList(_context.getAssets().list(HTML_LIBRARY_FOLDER)).contains(HTML_LIBRARY_PAGE);
		}
		catch (IOException e) {
			// A folder that can't be listed counts the same as a missing page.
			return false;
		}
	}
}
