/*
 * Drives LibraryActivity under Robolectric against the stub server. It checks which library
 * fragment is shown, the usage opt-in prompt, a duplicate launch, and sign-in through the
 * authentication dialog. The sign-in cases cover failure, an operation that ends before the dialog
 * subscribes, and a sign-in blocked by another operation. Tests share the app's singletons through
 * get, and await polls until background work shows up on the main thread.
 */
package com.talbetec.kundenfibel;

import static com.talbetec.kundenfibel.TestSupport.await;
import static com.talbetec.kundenfibel.TestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talbetec.kundenfibel.auth.ISignInHandler;
import com.talbetec.kundenfibel.jsapi.LibraryApiMediator;
import com.talbetec.kundenfibel.library.model.LibraryModel;
import com.talbetec.kundenfibel.library.operation.OperationManager;
import com.talbetec.kundenfibel.library.operation.SignIn;
import com.talbetec.kundenfibel.library.operation.SignOut;
import com.talbetec.kundenfibel.utils.AssetUtils;
import com.talbetec.kundenfibel.utils.concurrent.BackgroundExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {

	/**
	 * The app's single library model, the same instance the activity uses, so tests can read its
	 * state.
	 */
	private LibraryModel _libraryModel;

	@Before
	public void startStub() throws Exception {
		// Started before each test so that the activity's requests have a server to reach.
		StubServer.start();
		_libraryModel = get(LibraryModel.class);
	}

	private LibraryActivity startIdle() {
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// Waits until no state-changing operation is running, so a test's own sign-in is not
		// turned away as busy.
		await(() -> _libraryModel.getCurrentStateChangingOperation() == null);
		return activity;
	}

	/**
	 * An activity that shows the HTML library, as when a page is bundled.
	 */
	private static LibraryActivity startHtml() {
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class);
		// Replaced on the unstarted activity, before setup runs onCreate, so the activity sees a
		// bundled page and picks the HTML library.
		controller.get()._assetUtils = new AssetUtils(RuntimeEnvironment.getApplication()) {
			@Override
			public boolean isHtmlLibraryAvailable() {
				return true;
			}
		};
		return controller.setup().get();
	}

	@Test
	public void showsNativeLibraryWithDisplayableFolios() {
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		Fragment fragment = activity.getFragmentManager().findFragmentByTag("libraryFragmentTag");
		assertTrue(fragment instanceof NativeLibraryFragment);
		ListView list = (ListView) fragment.getView().findViewById(R.id.native_library_list);
		// The list fills in from background work, so await polls until the three displayable
		// folios are present.
		await(() -> list.getAdapter().getCount() == 3);
		assertEquals("Kundenfibel 12/2026", list.getAdapter().getItem(0));
		assertEquals("Kundenfibel Spezial 1/2026", list.getAdapter().getItem(1));
		assertEquals("Kundenfibel 11/2026", list.getAdapter().getItem(2));
	}

	@Test
	public void showsHtmlLibraryWithMediatorAndPage() {
		Fragment fragment = startHtml().getFragmentManager().findFragmentByTag("libraryFragmentTag");
		assertTrue(fragment instanceof HtmlLibraryFragment);
		WebView webView = (WebView) fragment.getView();
		assertEquals(AssetUtils.HTML_LIBRARY_URL, shadowOf(webView).getLastLoadedUrl());
		// The page reaches the app through a JavaScript interface registered under the name
		// LibraryBridge.
		assertTrue(shadowOf(webView).getJavascriptInterface("LibraryBridge") instanceof LibraryApiMediator);
	}

	@Test
	public void optInPromptStoresAnswerAndIsNotAskedAgain() {
		startHtml();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// Accepting the prompt must store true under usage_tracking_enabled; the write may finish
		// later, so await keeps reading the preferences file until it does.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
				.getBoolean("usage_tracking_enabled", false));

		// Clears the record of shown dialogs, so a null result below means the second start showed
		// no prompt at all.
		ShadowAlertDialog.reset();
		startHtml();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void duplicateLaunchInNewTaskFinishes() {
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		// Reports the activity as not being its task's root; together with FLAG_ACTIVITY_NEW_TASK,
		// this marks the launch as a duplicate.
		shadowOf(controller.get()).setIsTaskRoot(false);
		LibraryActivity activity = controller.setup().get();
		assertTrue(activity.isFinishing());
		// A duplicate that is finishing must not add a library fragment.
		assertNull(activity.getFragmentManager().findFragmentByTag("libraryFragmentTag"));
	}

	private static DialogFragment signInThroughDialog(LibraryActivity activity, String email, String password) {
		activity.showAuthentication();
		DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("authDialog");
		View view = dialog.getView();
		((EditText) view.findViewById(R.id.auth_email)).setText(email);
		((EditText) view.findViewById(R.id.auth_password)).setText(password);
		// The click starts the sign-in, whose result arrives later, so callers must await it.
		view.findViewById(R.id.auth_sign_in).performClick();
		return dialog;
	}

	@Test
	public void dialogSignInDismissesOnSuccess() {
		LibraryActivity activity = startIdle();
		signInThroughDialog(activity, "reader@example.com", "fibel2026");
		// The dialog's removal from the fragment manager is the sign of a successful sign-in.
		await(() -> activity.getFragmentManager().findFragmentByTag("authDialog") == null);
		assertTrue(_libraryModel.isSignedIn());
	}

	@Test
	public void dialogSignInShowsFailure() {
		LibraryActivity activity = startIdle();
		DialogFragment dialog = signInThroughDialog(activity, "reader@example.com", "wrong");
		TextView error = (TextView) dialog.getView().findViewById(R.id.auth_error);
		await(() -> error.getText().length() > 0);
		// The error text carries the failure code, and the dialog stays open so the user can try
		// again.
		assertTrue(error.getText().toString().contains("INVALID_CREDENTIALS"));
		assertSame(dialog, activity.getFragmentManager().findFragmentByTag("authDialog"));
		assertFalse(_libraryModel.isSignedIn());
	}

	/**
	 * A library fragment that runs each sign-in to its end before handing it on.
	 */
	public static class EndedSignInFragment extends Fragment implements ISignInHandler {
		@Override
		public SignIn signIn(String email, String password) {
			SignIn signIn = new SignIn(get(LibraryModel.class), email, password);
			// An executor that runs the task on the calling thread makes the sign-in finish before
			// it is returned, so the dialog subscribes only after it has already ended.
			new OperationManager(new BackgroundExecutor() {
				@Override
				public void execute(Runnable runnable) {
					runnable.run();
				}
			}).start(signIn);
			return signIn;
		}
	}

	@Test
	public void dialogReportsSignInThatEndedBeforeItSubscribed() {
		LibraryActivity activity = startIdle();
		// Puts this fragment under the tag the activity looks up, and commitNow applies it at
		// once, so the dialog's sign-in goes through it.
		activity.getFragmentManager().beginTransaction().replace(R.id.activity_library_fragment_container,
				new EndedSignInFragment(), "libraryFragmentTag").commitNow();
		// Empty credentials make the sign-in fail, which must surface as INVALID_CREDENTIALS.
		DialogFragment dialog = signInThroughDialog(activity, "", "");
		// Runs anything the dialog posted to the main thread before the error text is read.
		shadowOf(Looper.getMainLooper()).idle();
		TextView error = (TextView) dialog.getView().findViewById(R.id.auth_error);
		assertTrue(error.getText().toString().contains("INVALID_CREDENTIALS"));
	}

	@Test
	public void busySignInIsRetriedOnceTheOperationIsRemoved() {
		LibraryActivity activity = startIdle();
		SignOut busy = new SignOut(_libraryModel);
		// Marks another operation as running, so the model counts as busy.
		_libraryModel.setCurrentStateChangingOperation(busy);
		// While the model is busy, signIn returns null instead of a sign-in operation.
		assertNull(activity.signIn("reader@example.com", "fibel2026"));
		get(OperationManager.class).start(busy);
		// Starting the blocking operation lets it finish and be removed; the model then becomes
		// signed in only if the earlier sign-in request was retried.
		await(_libraryModel::isSignedIn);
	}
}
