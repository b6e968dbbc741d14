/*
 * Reads facts about the installed app and the device from the Context it is given, and applies an
 * activity's declared orientation. Each call asks the platform afresh and nothing is cached.
 */
package com.talbetec.kundenfibel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils {

	private final Context _context;

	@Inject
	public DeviceUtils(Context context) {
		_context = context;
	}

	public String getApplicationId() {
		return _context.getPackageName();
	}

	public String getMarketingVersion() {
		try {
			// Reads versionName from this package's own entry; if the lookup fails it returns
			// null, so callers must allow for a missing version.
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public String getDeviceId() {
		return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Applies the screen orientation that the manifest declares for the activity.
	 */
	public void setOrientationFromManifestLock(Activity activity) {
		try {
			// Reads the activity's manifest entry with no extra flags; if no entry is found, a
			// warning is logged and the current orientation stays as it was.
			activity.setRequestedOrientation(
					activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
		}
		catch (PackageManager.NameNotFoundException e) {
			DpsLog.w(DpsLogCategory.ACTIVITY, "No manifest entry for %s", activity.getComponentName());
		}
	}
}
