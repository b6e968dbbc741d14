package com.talbetec.kundenfibel.utils;

import android.support.v4.app.FragmentActivity;

import com.talbetec.kundenfibel.MainApplication;

/**
 * The base of the app's activities: it keeps MainApplication's current activity.
 */
public class DpsFragmentActivity extends FragmentActivity {

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume makes this the current activity.
		MainApplication.setCurrentActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Clears only if still current, so an activity resumed later stays current when this one
		// goes.
		if (MainApplication.getCurrentActivity() == this) {
			MainApplication.setCurrentActivity(null);
		}
		super.onDestroy();
	}
}
