package com.talbetec.kundenfibel.signal;

/**
 * Something that can be listened to; handlers are called on the dispatching thread.
 */
public interface Signal<T> {

	interface Handler<T> {
		void onDispatch(T data);
	}

	void add(Handler<T> handler);

	/**
	 * The handler is removed before it is called for the first time.
	 */
	void addOnce(Handler<T> handler);

	/**
	 * Also drops a pending once-registration of the handler.
	 */
	void remove(Handler<T> handler);
}
