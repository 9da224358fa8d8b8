/*
 * One news entry (text, link, display time and keep flag) that can be filled either directly by
 * DataHandler or from JSON through setData.
 */
package com.garbelor.data;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class DataNews {
	public String msgNews = "";
	public String href = "";
	public int deltaTime = -1;
	public boolean isKeep = false;
	// Fills each public field from the JSON value of the same name
	public void setData(JSONObject data) {
		// getFields returns only public fields, and each is read from the JSON key with its exact
		// name. A missing key or wrong type throws, the catch skips just that field, and it keeps
		// its default. For example, {"msgNews":"Hi"} gives msgNews "Hi", href "", deltaTime -1 and
		// isKeep false.
		Class<?> c = getClass();
		Field[] fields = c.getFields();
		String varName;
		for (int i = 0; i < fields.length; i++) {
			varName = fields[i].getName();
			try {
				if (fields[i].getType().equals(String.class)) {
					String value = data.getString(varName);
					fields[i].set(this, value);
				} else if (fields[i].getType().equals(int.class)) {
					int value = data.getInt(varName);
					fields[i].set(this, value);
				} else if (fields[i].getType().equals(double.class)) {
					double value = data.getDouble(varName);
					fields[i].set(this, value);
				} else if (fields[i].getType().equals(boolean.class)) {
					boolean value = data.getBoolean(varName);
					fields[i].set(this, value);
				}

			} catch (Exception e) {
			}
		}
	}
	public void onDestroy() {
	};
	
	@Override
	public String toString() {
		return "DataNews [msgNews=" + msgNews + ", href=" + href
				+ ", deltaTime=" + deltaTime + ", isKeep=" + isKeep + "]";
	}
}
