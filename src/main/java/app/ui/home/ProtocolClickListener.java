/*
 * Opens the protocol picker dialog when its view is tapped, unless the VPN service is already
 * running. In that case it only shows a short toast, worded for the configured language. The host
 * comes from the owner's host field and is cast to MainActivity, and a null host makes the tap do
 * nothing.
 */
package app.ui.home;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannodor.vpn.Activities.MainActivity;

import app.config.AppConfig;
import app.contract.tag.ConnectionTag;
import app.enums.Language;
import app.ui.select.ProtocolFragment;
import androidx.fragment.app.FragmentTransaction;

public class ProtocolClickListener implements View.OnClickListener {
    public final ConnectionDetailHolder owner;

    public ProtocolClickListener(ConnectionDetailHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ConnectionTag navigator = this.owner.host;
        if (navigator != null) {

            MainActivity mainActivity = (MainActivity) navigator;
            if (!mainActivity.isVpnServiceRunning()) {
                FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Any fragment already tagged "dialog" is removed in the same transaction that
                // shows the new one. ServerClickListener uses the same tag, so at most one picker
                // carries it at a time.
                Fragment previous = mainActivity.getSupportFragmentManager().findFragmentByTag("dialog");
                if (previous != null) {
                    transaction.remove(previous);
                }
                ProtocolFragment fragment = new ProtocolFragment();
                fragment.setCancelable(true);
                fragment.navigator = mainActivity;
                fragment.show(transaction, "dialog");

            } else {
                // Any language other than Farsi gets the English message.
                if (AppConfig.getInstance().language == Language.Farsi) {
                    Toast.makeText(mainActivity, "\u062f\u0631 \u062d\u0627\u0644\u062a \u0627\u062a\u0635\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u062a\u063a\u06cc\u06cc\u0631 \u067e\u0631\u0648\u062a\u06a9\u0644 \u0627\u062a\u0635\u0627\u0644 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mainActivity, "You can not change protocol in connecting mode", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
