/* Replacement of the SDK's repackaged Volley, which no registry serves: a request for a RequestQueue. */
package vn.brabezo.zone9.sdk.volley;

import java.util.Map;

public abstract class Request<T> {
	public interface Method {
		int GET = 0;
		int POST = 1;
	}

	private final int method;
	private final String url;
	private final Response.ErrorListener errorListener;

	public Request(int method, String url, Response.ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.errorListener = errorListener;
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	/** The parameters a POST sends form-encoded; none unless a subclass gives them. */
	protected Map<String, String> getParams() {
		return null;
	}

	/** Turns the body of the answer into the request's result, on the queue's thread. */
	protected abstract T parseNetworkResponse(String body);

	/** Hands the result on, on the main thread. */
	protected abstract void deliverResponse(T response);

	public void deliverError(VolleyError error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
	}
}
