/* Replacement of the SDK's repackaged Volley, which no registry serves: why a request failed. */
package vn.brabezo.zone9.sdk.volley;

public class VolleyError extends Exception {
	public VolleyError(String message) {
		super(message);
	}

	public VolleyError(Throwable cause) {
		super(cause);
	}
}
