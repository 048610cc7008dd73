package app.menu;

import android.view.View;

import com.lannodor.vpn.Activities.AccountActivity;

/**
 * Handler for the dark theme button; it calls showDialog on the AccountActivity when an activity
 * is present.
 */
public class AccountActionClickListener implements View.OnClickListener {

    public final AccountView accountView;

    public AccountActionClickListener(AccountView parent) {
        accountView = parent;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes the activity passed to AccountView is an AccountActivity.
        if (accountView.activity != null) {
            ((AccountActivity) accountView.activity).showDialog();
        }
    }
}
