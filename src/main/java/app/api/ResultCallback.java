/*
 * Receives an API call's lifecycle: start, typed result, error code, completion.
 */
package app.api;

public interface ResultCallback<T> {
	void start();

	void onSuccess(T result);

	void onError(Integer errorCode);

	void onComplete();
}
