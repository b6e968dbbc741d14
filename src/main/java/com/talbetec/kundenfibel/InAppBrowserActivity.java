/*
 * Hosts a single InAppBrowserFragment and keeps the same instance across recreation. It saves the
 * fragment into the instance state under the key browser_fragment and restores it in onCreate.
 */
package com.talbetec.kundenfibel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talbetec.kundenfibel.utils.DpsFragmentActivity;
import com.talbetec.kundenfibel.webview.InAppBrowserFragment;

public class InAppBrowserActivity extends DpsFragmentActivity {

	private Fragment _fragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app_browser);

		// A new fragment is added on first launch, and also when the restored state holds no saved
		// fragment. Both paths end with a fragment in the container.
		if (savedInstanceState == null) {
			addFragment();
		} else {
			_fragment = getSupportFragmentManager().getFragment(savedInstanceState, "browser_fragment");
			if (_fragment == null) {
				addFragment();
			}
		}
	}

	private void addFragment() {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		_fragment = new InAppBrowserFragment();
		_fragment.setRetainInstance(true);
		transaction.add(R.id.browser_activity_fragment_container, _fragment, "browser_fragment");
		transaction.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (_fragment != null) {
			getSupportFragmentManager().putFragment(outState, "browser_fragment", _fragment);
		}
	}
}
