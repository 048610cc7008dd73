/*
 * Closes the purchase screen on click: a non-null listener on the CheckoutView is cast to
 * BuyActivity and finished, and a null one is ignored.
 */
package app.menu;

import android.view.View;

import com.lannodor.vpn.Activities.BuyActivity;

public class BuyBackClickListener implements View.OnClickListener {

    public final CheckoutView buyFragment;

    public BuyBackClickListener(CheckoutView parent) {
        buyFragment = parent;
    }

    @Override
    public void onClick(View view) {
        if (buyFragment.listener != null) {
            ((BuyActivity)buyFragment.listener).finish();
        }
    }
}
