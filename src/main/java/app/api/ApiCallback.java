package app.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit result to a ResultCallback: the body on success, the status code otherwise
 * (0 when the call failed), then onComplete().
 */
public class ApiCallback<T> implements Callback<T> {
    public final ApiClient client;
    public final ResultCallback<T> callback;

    public ApiCallback(ApiClient client, ResultCallback<T> callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null callback drops the result entirely; neither onError nor onComplete runs.
        if (callback == null) {
            return;
        }
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            callback.onError(response.code());
        }
        // Runs after either branch, so it always follows onSuccess or onError.
        callback.onComplete();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (callback == null) {
            return;
        }
        // A failed call has no HTTP status, so 0 is passed; real status codes are never 0.
        callback.onError(0);
        callback.onComplete();
    }
}
