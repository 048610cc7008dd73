/*
 * Refreshes the CheckoutView's texts whenever a spinner item is selected; the new item is cast to
 * String first, so a non-String item throws ClassCastException.
 */
package app.menu;

import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;

public class FragmentResultCallback implements OnSpinnerItemSelectedListener<Object> {

    public final CheckoutView fragment;

    public FragmentResultCallback(CheckoutView bindFragment) {
        fragment = bindFragment;
    }

    @Override
    public void onItemSelected(int oldIndex, Object oldItem, int code, Object result) {
        String response = (String) result;
        fragment.refreshTexts();
    }
}
