/* Replacement of the SDK's repackaged Volley, which no registry serves: a request whose result is the answer's text. */
package vn.brabezo.zone9.sdk.volley.toolbox;

import vn.brabezo.zone9.sdk.volley.Request;
import vn.brabezo.zone9.sdk.volley.Response;

public class StringRequest extends Request<String> {
	private final Response.Listener<String> listener;

	public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected String parseNetworkResponse(String body) {
		return body;
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
