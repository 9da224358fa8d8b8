package com.garbelor.utils;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

public class ConnUtils {

	/**
	 * A new client on every call, with its own connection pool, so that a response left unread
	 * does not block the next request. Its http and https socket factories are ones that both
	 * Android's HTTP classes and HttpClient 4.5 carry.
	 */
	public static DefaultHttpClient getThreadSafeClient() {
		SchemeRegistry schemes = new SchemeRegistry();
		schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		return new DefaultHttpClient(new PoolingClientConnectionManager(schemes));
	}
}
