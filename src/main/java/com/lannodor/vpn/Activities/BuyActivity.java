/*
 * Looks up the plan whose id matches the planId extra among the parsed premium plans, then opens a
 * CheckoutView for it with the isRecharge flag, which defaults to false.
 */
package com.lannodor.vpn.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannodor.vpn.R;

import app.contract.tag.ProtocolTag;
import app.menu.CheckoutView;
import app.model.ServerRecord;
import app.ui.select.HelpDialogFragment;

/**
 * Checkout for the plan whose id comes in the "planId" extra.
 */
public class BuyActivity extends AppCompatActivity implements ProtocolTag {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        int planId = getIntent().getIntExtra("planId", 0);
        ServerRecord plan = null;
        // There is no break, so with duplicate ids the last match wins; no match, or a missing
        // extra (0) with no plan 0, passes null.
        for (ServerRecord record : HelpDialogFragment.readPlans(this)) {
            if (record.id == planId) {
                plan = record;
            }
        }
        new CheckoutView(this, findViewById(R.id.buyRoot), getIntent().getBooleanExtra("isRecharge", false), plan, this);
    }
}
