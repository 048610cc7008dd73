/*
 * Hosts the account screen. onCreate hands the root view to an AccountView, passing the activity
 * in both the first and third places, and showDialog opens the premium plan dialog.
 */
package com.lannodor.vpn.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannodor.vpn.R;

import app.contract.tag.ServerTag;
import app.menu.AccountView;
import app.ui.select.HelpDialogFragment;

public class AccountActivity extends AppCompatActivity implements ServerTag {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        new AccountView(this, findViewById(R.id.accountRoot), this);
    }

    /**
     * Shows the premium dialog.
     */
    public void showDialog() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Any earlier fragment tagged "dialog" is removed in the same transaction, so only one
        // premium dialog is shown.
        Fragment prev = fm.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        DialogFragment newFragment = new HelpDialogFragment();
        newFragment.setCancelable(true);
        // show adds the dialog under the tag and commits the transaction.
        newFragment.show(ft, "dialog");
    }
}
