/*
 * Reports whether the device has an active network that is connected. A missing connectivity
 * service and having no active network both count as offline.
 */
package com.talbetec.kundenfibel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkUtils {

	private final Context _context;

	@Inject
	public NetworkUtils(Context context) {
		_context = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// A network that is still connecting counts as unavailable.
		return info != null && info.isConnected();
	}
}
