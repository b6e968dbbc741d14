/*
 * Checks that SignalingMap dispatches each put, putAll and effective remove as a list of the
 * values involved. It also checks that a clone is a separate map and that an addOnce listener
 * hears only one dispatch.
 */
package com.talbetec.kundenfibel.signal;

import static org.junit.Assert.assertEquals;

import com.talbetec.kundenfibel.signal.collection.SignalingMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SignalingMapTest {

	@Test
	public void putsAndRemovesDispatchTheirItems() {
		SignalingMap<String, String> map = new SignalingMap<String, String>();
		List<List<String>> added = new ArrayList<List<String>>();
		List<List<String>> removed = new ArrayList<List<String>>();
		map.getAddSignal().add(added::add);
		map.getRemoveSignal().add(removed::add);

		map.put("a", "A");
		map.putAll(Map.of("b", "B"));
		map.remove("a");
		// Removing a missing key dispatches nothing.
		map.remove("missing");

		assertEquals(Arrays.asList(Arrays.asList("A"), Arrays.asList("B")), added);
		assertEquals(Arrays.asList(Arrays.asList("A")), removed);
		// Clearing the clone leaves the original's remaining entry, b.
		Map<String, String> copy = map.clone();
		copy.clear();
		assertEquals(1, map.size());
	}

	@Test
	public void addOnceFiresOnce() {
		SignalFactory.SignalImpl<String> signal = new SignalFactory().createSignal();
		List<String> received = new ArrayList<String>();
		signal.addOnce(received::add);
		signal.dispatch("first");
		signal.dispatch("second");
		assertEquals(Arrays.asList("first"), received);
	}
}
