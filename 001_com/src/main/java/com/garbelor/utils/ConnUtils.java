package com.garbelor.utils;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.SystemDefaultHttpClient;

public class ConnUtils {

	/**
	 * A new client on every call, with its own connection pool, so that a response left unread
	 * does not block the next request. It follows the JVM's proxy settings.
	 */
	public static DefaultHttpClient getThreadSafeClient() {
		return new SystemDefaultHttpClient();
	}
}
