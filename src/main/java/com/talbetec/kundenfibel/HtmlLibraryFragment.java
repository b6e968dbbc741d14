/*
 * Shows the HTML library in a WebView and, on each resume, decides whether to prompt the user
 * about usage tracking. The constructor injects its three services from the application object
 * graph, so the graph must already exist when the fragment is built. The instance is also retained
 * across configuration changes.
 */
package com.talbetec.kundenfibel;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talbetec.kundenfibel.analytics.TrackerServiceUtils;
import com.talbetec.kundenfibel.configuration.SettingsService;
import com.talbetec.kundenfibel.jsapi.LibraryApiMediator;
import com.talbetec.kundenfibel.utils.AssetUtils;
import com.talbetec.kundenfibel.utils.PreferencesService;

import javax.inject.Inject;

public class HtmlLibraryFragment extends Fragment {

	@Inject PreferencesService _preferencesService;
	@Inject SettingsService _settingsService;
	@Inject TrackerServiceUtils _trackerServiceUtils;

	public HtmlLibraryFragment() {
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setRetainInstance(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Display the analytics opt-in dialog, if necessary.
		final Boolean shouldShowOptInDialog = _settingsService
				.getBoolean("Analytics/ShowOptInDialog");
		// The setting is a nullable Boolean, so it is checked for null before unboxing. The prompt
		// appears only when the setting is true and the user has stored no tracking preference yet
		// (the preference is null).
		if (shouldShowOptInDialog != null
				&& shouldShowOptInDialog
				&& _preferencesService
						.getBoolean(R.string.pref_usage_tracking_enabled) == null) {
			_trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_html_library, container, false);
		WebView webView = (WebView) view;
		webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript is enabled and the interface registered before the page loads, so page
		// scripts can reach LibraryApiMediator through the global name LibraryBridge.
		webView.addJavascriptInterface(new LibraryApiMediator(webView), "LibraryBridge");
		webView.loadUrl(AssetUtils.HTML_LIBRARY_URL);
		return view;
	}
	
}
