/*
 * Hands out signals through injection, while Operation, BaseModel and SignalingMap construct
 * SignalImpl directly. Handlers are kept in copy-on-write collections, so each dispatch walks a
 * snapshot and handlers may add or remove handlers meanwhile. A handler added during a dispatch is
 * first called on the next dispatch.
 */
package com.talbetec.kundenfibel.signal;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory {

	@Inject
	public SignalFactory() {
	}

	public <T> SignalImpl<T> createSignal() {
		return new SignalImpl<T>();
	}

	/**
	 * A signal its owner dispatches; dispatch is synchronous, on the calling thread.
	 */
	public static class SignalImpl<T> implements Signal<T> {

		private final List<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();
		private final Set<Handler<T>> _onceHandlers = new CopyOnWriteArraySet<Handler<T>>();

		@Override
		public void add(Handler<T> handler) {
			// Adding the same handler twice keeps a single entry, so it is called once for each
			// dispatch.
			if (!_handlers.contains(handler)) {
				_handlers.add(handler);
			}
		}

		@Override
		public void addOnce(Handler<T> handler) {
			_onceHandlers.add(handler);
			add(handler);
		}

		@Override
		public void remove(Handler<T> handler) {
			_handlers.remove(handler);
			_onceHandlers.remove(handler);
		}

		public void dispatch(T data) {
			for (Handler<T> handler : _handlers) {
				if (_onceHandlers.contains(handler)) {
					// Removing the handler from the once set first settles which of two concurrent
					// dispatches calls it: only the dispatch whose remove returns true does.
					if (!_onceHandlers.remove(handler)) {
						continue;
					}
					_handlers.remove(handler);
				}
				handler.onDispatch(data);
			}
		}
	}
}
