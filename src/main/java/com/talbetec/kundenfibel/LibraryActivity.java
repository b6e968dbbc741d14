/*
 * Main library screen: it picks and hosts either the HTML or the native library fragment, starts a
 * library update and routes sign-in requests. Dependencies are injected from the application graph
 * in the constructor, before onCreate runs. Sign-in goes first to the hosted fragment if it
 * implements ISignInHandler, otherwise to LibraryModel, and is retried when no result is returned.
 */
package com.talbetec.kundenfibel;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.talbetec.kundenfibel.auth.AuthProgressDialogFactory;
import com.talbetec.kundenfibel.auth.AuthenticationFragment;
import com.talbetec.kundenfibel.auth.AuthenticationHandlerFactory;
import com.talbetec.kundenfibel.auth.ISignInHandler;
import com.talbetec.kundenfibel.configuration.SettingsService;
import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.library.model.LibraryModel;
import com.talbetec.kundenfibel.library.operation.SignIn;
import com.talbetec.kundenfibel.purchasing.PurchasingActivity;
import com.talbetec.kundenfibel.signal.Signal;
import com.talbetec.kundenfibel.utils.AssetUtils;
import com.talbetec.kundenfibel.utils.DeviceUtils;
import com.talbetec.kundenfibel.utils.ExternalIntentHandler;
import com.talbetec.kundenfibel.utils.NetworkUtils;

import javax.inject.Inject;

public class LibraryActivity extends PurchasingActivity implements
		ISignInHandler {

	@Inject
	DeviceUtils _deviceUtils;

	@Inject
	LibraryModel _libraryModel;

	@Inject
	ExternalIntentHandler _externalIntentHandler;

	@Inject
	AuthenticationHandlerFactory _authenticationHandlerFactory;

	@Inject
	AuthProgressDialogFactory _authProgressDialogFactory;

	@Inject
	NetworkUtils _networkUtils;

	@Inject
	SettingsService _settingsService;

	@Inject
	AssetUtils _assetUtils;

	public LibraryActivity() {
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An instance started with FLAG_ACTIVITY_NEW_TASK that is not the root of its task logs a
		// warning and finishes before any layout or fragment setup.
		if (!isTaskRoot()
				&& (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
			DpsLog.w(DpsLogCategory.ACTIVITY,
					"FolioActivity should only launch as the root activity. Finishing.");
			finish();
			return;
		}

		_deviceUtils.setOrientationFromManifestLock(this);

		super.setContentView(R.layout.activity_library);

		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// After recreation the fragment manager already holds the library fragment under this tag,
		// so a new one is created only when none exists. Which kind is created depends on whether
		// the HTML library assets are available.
		Fragment fragment = getFragmentManager().findFragmentByTag(
				"libraryFragmentTag");
		if (fragment == null) {
			if (isHTMLLibraryEnabled()) {
				fragment = new HtmlLibraryFragment();
			} else {
				fragment = new NativeLibraryFragment();
			}
		}
		transaction.replace(R.id.activity_library_fragment_container,
				fragment, "libraryFragmentTag");
		transaction.commit();
		_libraryModel.updateLibrary();
	}

	public void showAuthentication() {
		// The tag lookup prevents a second authentication dialog while one is already showing.
		// executePendingTransactions applies the dialog's addition at once, so a quick repeated
		// call finds it by tag.
		Fragment prev = getFragmentManager().findFragmentByTag("authDialog");
		if (prev == null) {
			// Create and show the dialog.
			AuthenticationFragment newFragment = new AuthenticationFragment();
			newFragment.show(getFragmentManager(), "authDialog");
			getFragmentManager().executePendingTransactions();
		}
	}

	public boolean shouldDisableNativeAlert() {
		return isHTMLLibraryEnabled();
	}

	private boolean isHTMLLibraryEnabled() {
		return _assetUtils.isHtmlLibraryAvailable();
	}

	@Override
	public SignIn signIn(String email, String password) {
		SignIn result;
		Fragment fragment = getFragmentManager().findFragmentByTag(
				"libraryFragmentTag");
		if (fragment instanceof ISignInHandler) {
			result = ((ISignInHandler) fragment).signIn(email, password);
		} else {
			result = _libraryModel.signIn(email, password);
		}
		// A null result is retried: a one-shot handler repeats the call with the same credentials
		// once the current state-changing operation is removed. This call still returns null.
		if (result == null) {
			// Retry once the operation currently changing the state is removed.
			_libraryModel.getCurrentStateChangingOperation().getRemovedSignal().addOnce(
					new Signal.Handler() {
						@Override
						public void onDispatch(Object data) {
							LibraryActivity.this.signIn(email, password);
						}
					});
		}
		return result;
	}
}
