/* Replacement of the SDK's repackaged Volley, which no registry serves: the callbacks of a request. */
package vn.brabezo.zone9.sdk.volley;

public class Response {
	public interface Listener<T> {
		void onResponse(T response);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}
}
