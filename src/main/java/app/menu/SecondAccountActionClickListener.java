package app.menu;

import android.view.View;

import com.lannodor.vpn.Activities.AccountActivity;

/**
 * Handler for the light theme button; it makes the same showDialog call as the dark button.
 */
public class SecondAccountActionClickListener implements View.OnClickListener {

    public final AccountView accountView;

    public SecondAccountActionClickListener(AccountView parent) {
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
