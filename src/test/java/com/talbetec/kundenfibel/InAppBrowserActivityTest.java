/*
 * Checks that the in-app browser loads the URL its intent carries. After the activity is
 * recreated, it must keep the same fragment and WebView rather than add a second one.
 */
package com.talbetec.kundenfibel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {

	/**
	 * The support library wraps a fragment's view in a frame of its own.
	 */
	private static WebView webView(Fragment fragment) {
		return (WebView) ((ViewGroup) fragment.getView()).getChildAt(0);
	}

	@Test
	public void showsTheIntentsUrlInOneRetainedFragment() {
		// A data: URL holds the page itself, so loading it needs no network.
		String url = "data:text/html,<p>Kundenfibel</p>";
		ActivityController<InAppBrowserActivity> controller = Robolectric.buildActivity(InAppBrowserActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class).setData(Uri.parse(url)));
		Fragment fragment = controller.setup().get().getSupportFragmentManager().findFragmentByTag("browser_fragment");
		assertEquals(url, shadowOf(webView(fragment)).getLastLoadedUrl());

		InAppBrowserActivity recreated = controller.recreate().get();
		// Getting the same instance after recreate shows that the fragment was retained, not
		// rebuilt.
		assertSame(fragment, recreated.getSupportFragmentManager().findFragmentByTag("browser_fragment"));
		ViewGroup container = (ViewGroup) recreated.findViewById(R.id.browser_activity_fragment_container);
		// A single child in the container means that no second fragment view was added during
		// recreation.
		assertEquals(1, container.getChildCount());
		assertEquals(url, shadowOf(webView(fragment)).getLastLoadedUrl());
	}
}
