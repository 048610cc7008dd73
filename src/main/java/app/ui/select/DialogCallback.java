/*
 * Empty interface; DismissClickListener casts its instance to SplashActivity.RetryCallback.
 */
package app.ui.select;

public interface DialogCallback {

}
