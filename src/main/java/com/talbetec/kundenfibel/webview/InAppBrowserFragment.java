package com.talbetec.kundenfibel.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A browser for the URL its activity's intent carries; links open in the same view.
 */
public class InAppBrowserFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		// A plain WebViewClient keeps clicked links in this view instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		// The URL is the intent's data. It is loaded again each time the fragment's view is made.
		webView.loadUrl(getActivity().getIntent().getDataString());
		return webView;
	}
}
