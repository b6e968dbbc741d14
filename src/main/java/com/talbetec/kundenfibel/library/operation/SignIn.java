/*
 * Exchanges an email and password for a token from the direct-entitlement service and stores that
 * token in the library model along with this operation's key. The operation names the model as its
 * owner and is state-changing, so it is the model's current operation while it runs.
 */
package com.talbetec.kundenfibel.library.operation;

import com.talbetec.kundenfibel.ViewerExceptionCode;
import com.talbetec.kundenfibel.entitlement.DirectEntitlementResponse;
import com.talbetec.kundenfibel.entitlement.DirectEntitlementService;
import com.talbetec.kundenfibel.library.model.LibraryModel;
import com.google.common.base.Strings;

import javax.inject.Inject;

/**
 * Signs in with the direct-entitlement service and hands the token to the library.
 */
public class SignIn extends Operation<Void> {

	@Inject DirectEntitlementService _directEntitlementService;

	private final LibraryModel _libraryModel;
	private final String _email;
	private final String _password;

	public SignIn(LibraryModel libraryModel, String email, String password) {
		super(true);
		_libraryModel = libraryModel;
		_email = email;
		_password = password;
		setOwner(libraryModel);
	}

	@Override
	public void doWork() throws Throwable {
		DirectEntitlementResponse response = _directEntitlementService.getToken(_email, _password);
		// A null or empty token counts as a failure. The message carries the response's HTTP code
		// and error code but never the credentials.
		if (Strings.isNullOrEmpty(response.token)) {
			throw new OperationException(ViewerExceptionCode.INVALID_CREDENTIALS, String.format(
					"Sign in failed (HTTP %d, error %s)", response.httpResponseCode, response.errorCode));
		}
		_libraryModel.setAuthToken(_key, response.token);
	}
}
