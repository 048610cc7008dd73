package app.menu;

/**
 * Refreshes the checkout texts whenever a result arrives, ignoring the code.
 */
public class FragmentResultCallback implements f.h.a.c {

    public final CheckoutView fragment;

    public FragmentResultCallback(CheckoutView bindFragment) {
        fragment = bindFragment;
    }

    @Override
    public void a(int code, Object result) {
        // The cast throws ClassCastException if the result is not a String, even though response
        // is never used.
        String response = (String) result;
        fragment.refreshTexts();
    }
}
