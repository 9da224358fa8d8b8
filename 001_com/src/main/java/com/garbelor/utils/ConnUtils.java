package com.garbelor.utils;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

public class ConnUtils {

	/**
	 * A new client on every call, with its own connection pool, so that a response left unread
	 * does not block the next request.
	 */
	public static DefaultHttpClient getThreadSafeClient() {
		return new DefaultHttpClient(new PoolingClientConnectionManager());
	}
}
