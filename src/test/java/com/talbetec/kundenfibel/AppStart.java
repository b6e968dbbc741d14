package com.talbetec.kundenfibel;

import static com.talbetec.kundenfibel.TestSupport.await;
import static com.talbetec.kundenfibel.TestSupport.get;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talbetec.kundenfibel.library.model.LibraryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The app's start, not a test: starts the stub server and the launcher activity, prints the
 * library screen's folio rows, then signs in through the dialog with the account given as
 * -Demail and -Dpassword and prints the outcome. The README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The stub server has to run before the activity starts its first library load.
		StubServer.start();
		// The same intent a home screen sends to launch the app.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.talbetec.kundenfibel");
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class, launcher).setup().get();
		LibraryModel library = get(LibraryModel.class);
		// Waits for the start-up operation to end before reading the list.
		await(() -> library.getCurrentStateChangingOperation() == null);
		ListView list = (ListView) activity.findViewById(R.id.native_library_list);
		// await idles the main looper while waiting, which lets the adapter fill.
		await(() -> list.getAdapter().getCount() > 0);
		System.out.println("Library:");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("  " + list.getAdapter().getItem(i));
		}

		activity.showAuthentication();
		DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("authDialog");
		View view = dialog.getView();
		((EditText) view.findViewById(R.id.auth_email)).setText(System.getProperty("email", ""));
		((EditText) view.findViewById(R.id.auth_password)).setText(System.getProperty("password", ""));
		// A missing -Demail or -Dpassword leaves that field empty.
		view.findViewById(R.id.auth_sign_in).performClick();
		TextView error = (TextView) view.findViewById(R.id.auth_error);
		// A sign-in or a shown error ends the wait; otherwise await fails after 10 seconds.
		await(() -> library.isSignedIn() || error.getText().length() > 0);
		System.out.println(library.isSignedIn() ? "Signed in as " + System.getProperty("email")
				: "Sign-in failed, the dialog shows: " + error.getText());
	}
}
