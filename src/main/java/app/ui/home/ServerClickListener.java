/*
 * Opens the server selection dialog on tap while the VPN service is not running; otherwise it only
 * shows a short toast, chosen by the configured language. A non-null host from the owner is cast
 * to MainActivity, and a null host makes the tap do nothing.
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
import app.ui.select.ServerTabFragment;
import androidx.fragment.app.FragmentTransaction;

public class ServerClickListener implements View.OnClickListener {
    public final ConnectionDetailHolder owner;

    public ServerClickListener(ConnectionDetailHolder owner) {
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
                // Removing the previous "dialog" fragment in the same transaction as the show
                // replaces whichever picker is open. That includes one opened by
                // ProtocolClickListener, which shares the tag.
                Fragment previous = mainActivity.getSupportFragmentManager().findFragmentByTag("dialog");
                if (previous != null) {
                    transaction.remove(previous);
                }
                ServerTabFragment fragment = new ServerTabFragment();
                fragment.setCancelable(true);
                fragment.navigator = mainActivity;
                fragment.show(transaction, "dialog");

            } else {
                // Any language other than Farsi gets the English message.
                if (AppConfig.getInstance().language == Language.Farsi) {
                    Toast.makeText(mainActivity, "\u062f\u0631 \u062d\u0627\u0644\u062a \u0627\u062a\u0635\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u062a\u063a\u06cc\u06cc\u0631 \u0633\u0631\u0648\u0631 \u0627\u062a\u0635\u0627\u0644 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mainActivity, "You can not change server in connecting mode", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
