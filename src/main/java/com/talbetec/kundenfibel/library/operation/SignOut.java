/*
 * Clears the library model's auth token by setting it to null along with this operation's key. As
 * a state-changing operation that names the model as its owner, it is the model's current
 * operation while it runs.
 */
package com.talbetec.kundenfibel.library.operation;

import com.talbetec.kundenfibel.library.model.LibraryModel;

/**
 * Forgets the signed-in user's token.
 */
public class SignOut extends Operation<Void> {

	private final LibraryModel _libraryModel;

	public SignOut(LibraryModel libraryModel) {
		super(true);
		_libraryModel = libraryModel;
		setOwner(libraryModel);
	}

	@Override
	public void doWork() {
		_libraryModel.setAuthToken(_key, null);
	}
}
