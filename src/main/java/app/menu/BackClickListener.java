/*
 * Closes the account screen on click: a non-null activity on the AccountView is cast to
 * AccountActivity and finished, and a null one does nothing.
 */
package app.menu;

import android.view.View;

import com.lannodor.vpn.Activities.AccountActivity;

public class BackClickListener implements View.OnClickListener {

    public final AccountView accountView;

    public BackClickListener(AccountView parent) {
        accountView = parent;
    }

    @Override
    public void onClick(View view) {
        if (accountView.activity != null) {
            ((AccountActivity) accountView.activity).finish();
        }
    }
}
