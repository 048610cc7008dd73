/*
 * Delivers a raw response body as text to a listener that must be a ServerNameSetter, since every
 * branch casts to it. On a successful response the body string goes to setName, and read errors
 * are only printed. Unsuccessful responses and transport failures reach no listener method.
 */
package app.api;

import app.splash.ServerNameSetter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback<ResponseBody> {

	public final ResultHandler listener;

	public ResponseCallback(ApiClient.Holder holder, ResultHandler listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

		if (!response.isSuccessful()) {
			if (listener != null) {
				ServerNameSetter setter = (ServerNameSetter) listener;
				// the failure text is built but not handed to the listener
				String message = "failed" + (response.code());
			}
			return;
		}

		if (listener != null) {
			ServerNameSetter setter = (ServerNameSetter) listener;
			try {
				// string() reads the whole body into memory and closes it.
				setter.setName(response.body().string());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		t.getMessage();
		if (listener != null) {
			ServerNameSetter setter = (ServerNameSetter) listener;
			// the failure text is built but not handed to the listener
			String message = "failed" + String.valueOf(Integer.valueOf(0));
		}
	}
}
