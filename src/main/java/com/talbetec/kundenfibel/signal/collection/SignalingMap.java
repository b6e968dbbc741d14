package com.talbetec.kundenfibel.signal.collection;

import com.talbetec.kundenfibel.signal.Signal;
import com.talbetec.kundenfibel.signal.SignalFactory;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe map that dispatches the values it gains and loses; signals are dispatched outside
 * of any lock, on the thread that changed the map.
 */
public class SignalingMap<K, V> extends AbstractMap<K, V> {

	private final Map<K, V> _map = new ConcurrentHashMap<K, V>();
	private final SignalFactory.SignalImpl<List<V>> _addSignal = new SignalFactory.SignalImpl<List<V>>();
	private final SignalFactory.SignalImpl<List<V>> _removeSignal = new SignalFactory.SignalImpl<List<V>>();

	public Signal<List<V>> getAddSignal() {
		return _addSignal;
	}

	public Signal<List<V>> getRemoveSignal() {
		return _removeSignal;
	}

	@Override
	public V put(K key, V value) {
		// The add signal is dispatched even when the value replaces one under the same key. The
		// old value gets no remove signal.
		V previous = _map.put(key, value);
		_addSignal.dispatch(Collections.singletonList(value));
		return previous;
	}

	/**
	 * Dispatches all the new values in one list.
	 */
	@Override
	public void putAll(Map<? extends K, ? extends V> map) {
		// An empty map dispatches nothing.
		if (!map.isEmpty()) {
			_map.putAll(map);
			_addSignal.dispatch(new ArrayList<V>(map.values()));
		}
	}

	@Override
	public V remove(Object key) {
		// ConcurrentHashMap rejects null keys, so a null key is answered here instead of throwing.
		V previous = key == null ? null : _map.remove(key);
		if (previous != null) {
			_removeSignal.dispatch(Collections.singletonList(previous));
		}
		return previous;
	}

	@Override
	public V get(Object key) {
		// A null key returns null instead of reaching ConcurrentHashMap, which would throw.
		return key == null ? null : _map.get(key);
	}

	@Override
	public boolean containsKey(Object key) {
		return key != null && _map.containsKey(key);
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		// A live view of the backing map. Changes made through it, as AbstractMap's clear does,
		// dispatch no signal.
		return _map.entrySet();
	}

	/**
	 * A plain copy, which the caller may iterate and change freely.
	 */
	@Override
	public Map<K, V> clone() {
		return new HashMap<K, V>(_map);
	}
}
