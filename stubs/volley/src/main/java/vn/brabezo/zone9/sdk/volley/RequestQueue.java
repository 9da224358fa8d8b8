/*
 * Replacement of the SDK's repackaged Volley, which no registry serves: only the members the SDK
 * calls. A queue sends its requests one at a time over HTTP on its own thread, and hands each
 * answer or error to the request on the main thread, as Volley does.
 */
package vn.brabezo.zone9.sdk.volley;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.os.Handler;
import android.os.Looper;

public class RequestQueue {
	private final ExecutorService network = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "volley-network");
		thread.setDaemon(true);
		return thread;
	});
	private final Handler mainThread = new Handler(Looper.getMainLooper());

	public <T> Request<T> add(final Request<T> request) {
		network.execute(() -> {
			try {
				final T response = request.parseNetworkResponse(perform(request));
				mainThread.post(() -> request.deliverResponse(response));
			} catch (final Exception e) {
				mainThread.post(() -> request.deliverError(new VolleyError(e)));
			}
		});
		return request;
	}

	/** Sends the request, its parameters form-encoded in the body of a POST, and returns the body of a 2xx answer. */
	private static String perform(Request<?> request) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		Map<String, String> params = request.getParams();
		if (request.getMethod() == Request.Method.POST) {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> param : params.entrySet()) {
					body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
				}
			}
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = connection.getResponseCode();
		if (status < 200 || status > 299) {
			throw new VolleyError("HTTP " + status + " from " + request.getUrl());
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			return bytes.toString(StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}
}
