package com.talbetec.kundenfibel.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talbetec.kundenfibel.R;
import com.talbetec.kundenfibel.library.operation.Operation;
import com.talbetec.kundenfibel.library.operation.SignIn;
import com.talbetec.kundenfibel.signal.Signal;

/**
 * The sign-in dialog: it signs in through its activity, dismisses itself on success and shows the
 * failure's message otherwise.
 */
public class AuthenticationFragment extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must be shown as a dialog, because getDialog returns null when the fragment is embedded.
		getDialog().setTitle(R.string.sign_in);
		final View view = inflater.inflate(R.layout.dialog_authentication, container, false);
		final TextView error = (TextView) view.findViewById(R.id.auth_error);
		view.findViewById(R.id.auth_sign_in).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View button) {
				// A failure left over from the previous attempt is cleared before a new one
				// starts.
				error.setText(null);
				// The hosting activity must implement ISignInHandler, or this cast throws.
				SignIn signIn = ((ISignInHandler) getActivity()).signIn(
						((EditText) view.findViewById(R.id.auth_email)).getText().toString(),
						((EditText) view.findViewById(R.id.auth_password)).getText().toString());
				// Null means another state-changing operation is running, and then the click does
				// nothing.
				if (signIn != null) {
					Signal.Handler<Operation<Void>> done = new Signal.Handler<Operation<Void>>() {
						@Override
						public void onDispatch(final Operation<Void> operation) {
							// Not view.post: from another thread it may drop the result before the view is attached.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									// A null throwable means the sign-in succeeded.
									if (operation.getThrowable() == null) {
										dismiss();
									} else {
										error.setText(operation.getThrowable().getMessage());
									}
								}
							});
						}
					};
					// addOnce removes the handler after its first dispatch.
					signIn.getRemovedSignal().addOnce(done);
					// The owner is cleared before the removed signal: a sign-in that ended already is reported now.
					if (signIn.getOwner().getCurrentStateChangingOperation() != signIn) {
						done.onDispatch(signIn);
					}
				}
			}
		});
		return view;
	}
}
