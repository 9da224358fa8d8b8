/* Replacement of the SDK's repackaged Volley, which no registry serves: makes a RequestQueue. */
package vn.brabezo.zone9.sdk.volley.toolbox;

import android.content.Context;

import vn.brabezo.zone9.sdk.volley.RequestQueue;

public class Volley {
	/** A new queue, already running; the context is not needed by this replacement. */
	public static RequestQueue newRequestQueue(Context context) {
		return new RequestQueue();
	}
}
