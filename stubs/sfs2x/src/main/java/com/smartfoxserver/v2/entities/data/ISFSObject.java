/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package com.smartfoxserver.v2.entities.data;

import java.util.Collection;
import java.util.Set;

/** A map of named, typed values. */
public interface ISFSObject {
	Set<String> getKeys();

	byte[] getByteArray(String key);

	String getUtfString(String key);

	Integer getInt(String key);

	Double getDouble(String key);

	ISFSObject getSFSObject(String key);

	Collection<Integer> getIntArray(String key);

	Boolean getBool(String key);

	String getDump();

	void putUtfString(String key, String value);

	void putInt(String key, int value);

	void putBool(String key, boolean value);

	void putByteArray(String key, byte[] value);

	void putIntArray(String key, Collection<Integer> value);

	void putDouble(String key, double value);

	void putSFSObject(String key, ISFSObject value);

	/** The object in this stand-in's wire format. */
	byte[] toBinary();
}
