/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package com.smartfoxserver.v2.entities.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps its values in insertion order. A getter returns null for a missing key and throws
 * ClassCastException for a value of another type.
 */
public class SFSObject implements ISFSObject {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	@Override
	public Set<String> getKeys() {
		return values.keySet();
	}

	@Override
	public byte[] getByteArray(String key) {
		return (byte[]) values.get(key);
	}

	@Override
	public String getUtfString(String key) {
		return (String) values.get(key);
	}

	@Override
	public Integer getInt(String key) {
		return (Integer) values.get(key);
	}

	@Override
	public Double getDouble(String key) {
		return (Double) values.get(key);
	}

	@Override
	public ISFSObject getSFSObject(String key) {
		return (ISFSObject) values.get(key);
	}

	@Override
	public String getDump() {
		StringBuilder dump = new StringBuilder("{");
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			if (dump.length() > 1) {
				dump.append(", ");
			}
			dump.append(entry.getKey()).append(": ");
			if (value instanceof byte[]) {
				dump.append(Arrays.toString((byte[]) value));
			} else if (value instanceof ISFSObject) {
				dump.append(((ISFSObject) value).getDump());
			} else {
				dump.append(value);
			}
		}
		return dump.append('}').toString();
	}

	@Override
	public void putUtfString(String key, String value) {
		values.put(key, value);
	}

	@Override
	public void putInt(String key, int value) {
		values.put(key, value);
	}

	@Override
	public void putBool(String key, boolean value) {
		values.put(key, value);
	}

	@Override
	public void putByteArray(String key, byte[] value) {
		values.put(key, value);
	}

	@Override
	public void putIntArray(String key, Collection<Integer> value) {
		values.put(key, new ArrayList<Integer>(value));
	}
}
