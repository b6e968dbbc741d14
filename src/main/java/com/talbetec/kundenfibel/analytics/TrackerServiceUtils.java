/*
 * Wraps a yes/no dialog about usage tracking around a boolean preference. The flag it stores is
 * the value that SettingsApi reports to JavaScript as allowUsageTracking.
 */
package com.talbetec.kundenfibel.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talbetec.kundenfibel.R;
import com.talbetec.kundenfibel.utils.PreferencesService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance for the whole graph, sharing the injected preferences service.
 */
@Singleton
public class TrackerServiceUtils {

	private final PreferencesService _preferencesService;

	@Inject
	public TrackerServiceUtils(PreferencesService preferencesService) {
		_preferencesService = preferencesService;
	}

	/**
	 * Asks whether usage may be tracked and stores the answer, so that it is asked only once.
	 */
	public void showEnableUsageTrackerPrompt(Activity activity) {
		// One listener serves both buttons: the positive button stores true and the negative
		// button stores false.
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				_preferencesService.setBoolean(R.string.pref_usage_tracking_enabled, which == DialogInterface.BUTTON_POSITIVE);
			}
		};
		// The dialog can't be cancelled, so it closes only through one of the two buttons and an
		// answer is always written.
		new AlertDialog.Builder(activity)
				.setMessage(R.string.usage_tracking_prompt)
				.setPositiveButton(R.string.allow, listener)
				.setNegativeButton(R.string.deny, listener)
				.setCancelable(false)
				.show();
	}
}
