package com.talbetec.kundenfibel.auth;

import com.talbetec.kundenfibel.library.operation.SignIn;

/**
 * The activity that hosts the sign-in dialog implements this, and the dialog casts to it.
 */
public interface ISignInHandler {

	/**
	 * @return the started sign-in, or null when it could not start now
	 */
	SignIn signIn(String email, String password);
}
