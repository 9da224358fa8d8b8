/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package com.smartfoxserver.v2.entities.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps its values in insertion order. A getter returns null for a missing key and throws
 * ClassCastException for a value of another type. toBinary and newFromBinaryData write and read
 * this stand-in's own wire format: per value its key, a type byte and the value.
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
	public Boolean getBool(String key) {
		return (Boolean) values.get(key);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<Integer> getIntArray(String key) {
		return (Collection<Integer>) values.get(key);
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

	@Override
	public void putDouble(String key, double value) {
		values.put(key, value);
	}

	@Override
	public void putSFSObject(String key, ISFSObject value) {
		values.put(key, value);
	}

	private static final int BOOL = 1, INT = 2, DOUBLE = 3, UTF_STRING = 4, BYTE_ARRAY = 5, SFS_OBJECT = 6, INT_ARRAY = 7;

	@Override
	public byte[] toBinary() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			write(new DataOutputStream(bytes));
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private void write(DataOutputStream out) throws IOException {
		out.writeInt(values.size());
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			out.writeUTF(entry.getKey());
			Object value = entry.getValue();
			if (value instanceof Boolean) {
				out.writeByte(BOOL);
				out.writeBoolean((Boolean) value);
			} else if (value instanceof Integer) {
				out.writeByte(INT);
				out.writeInt((Integer) value);
			} else if (value instanceof Double) {
				out.writeByte(DOUBLE);
				out.writeDouble((Double) value);
			} else if (value instanceof String) {
				byte[] utf = ((String) value).getBytes("UTF-8");
				out.writeByte(UTF_STRING);
				out.writeInt(utf.length);
				out.write(utf);
			} else if (value instanceof byte[]) {
				out.writeByte(BYTE_ARRAY);
				out.writeInt(((byte[]) value).length);
				out.write((byte[]) value);
			} else if (value instanceof SFSObject) {
				out.writeByte(SFS_OBJECT);
				((SFSObject) value).write(out);
			} else {
				Collection<Integer> ints = (Collection<Integer>) value;
				out.writeByte(INT_ARRAY);
				out.writeInt(ints.size());
				for (int i : ints) {
					out.writeInt(i);
				}
			}
		}
	}

	public static SFSObject newFromBinaryData(byte[] data) {
		try {
			return read(new DataInputStream(new ByteArrayInputStream(data)));
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static SFSObject read(DataInputStream in) throws IOException {
		SFSObject object = new SFSObject();
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			String key = in.readUTF();
			switch (in.readByte()) {
			case BOOL:
				object.values.put(key, in.readBoolean());
				break;
			case INT:
				object.values.put(key, in.readInt());
				break;
			case DOUBLE:
				object.values.put(key, in.readDouble());
				break;
			case UTF_STRING:
				byte[] utf = new byte[in.readInt()];
				in.readFully(utf);
				object.values.put(key, new String(utf, "UTF-8"));
				break;
			case BYTE_ARRAY:
				byte[] bytes = new byte[in.readInt()];
				in.readFully(bytes);
				object.values.put(key, bytes);
				break;
			case SFS_OBJECT:
				object.values.put(key, read(in));
				break;
			default:
				ArrayList<Integer> ints = new ArrayList<Integer>();
				for (int n = in.readInt(); n > 0; n--) {
					ints.add(in.readInt());
				}
				object.values.put(key, ints);
				break;
			}
		}
		return object;
	}
}
