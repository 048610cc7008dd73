package app.api;

import app.splash.ServerNameSetter;

import m.g0;

import p.b;
import p.d_2;
import p.n_2;

/**
 * The holder argument is not kept, and the listener must be a ServerNameSetter or the cast throws
 * ClassCastException.
 */
public class ResponseCallback implements d_2<g0> {

	public final ResultHandler listener;

	public ResponseCallback(ApiClient.Holder holder, ResultHandler listener) {
		this.listener = listener;
	}

	@Override
	public void a(b<g0> call, n_2<g0> response) {

		// A non-2xx response ends here, and the listener is not notified.
		if (!response.a.d()) {
			if (listener != null) {
				ServerNameSetter setter = (ServerNameSetter) listener;
				// the failure text is built but not handed to the listener
				String message = "failed" + (response.a.e);
			}
			return;
		}

		if (listener != null) {
			ServerNameSetter setter = (ServerNameSetter) listener;
			// Failure to read the body or to set the name is printed and swallowed, so the call
			// never propagates it.
			try {
				setter.setName(response.b.i());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void b(b<g0> call, Throwable t) {
		t.getMessage();
		if (listener != null) {
			ServerNameSetter setter = (ServerNameSetter) listener;
			// the failure text is built but not handed to the listener
			String message = "failed" + String.valueOf(Integer.valueOf(0));
		}
	}
}
