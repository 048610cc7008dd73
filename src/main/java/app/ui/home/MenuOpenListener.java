package app.ui.home;

import android.view.View;

import com.lannodor.vpn.Activities.MainActivity;
import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.enums.Language;
import app.ui.select.FragmentHolder;

import h.l.d.q;
import h.l.d.x;

/**
 * Opens the menu fragment in R.id.menuContainer when the menu card is tapped.
 */
public class MenuOpenListener implements View.OnClickListener {
    private final TopBarView owner;

    public MenuOpenListener(TopBarView controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(View v) {

        // host is cast to MainActivity, so a host that is not that activity throws here.
        if (owner.host != null) {
            MainActivity homeActavity = (MainActivity) owner.host;
            q fm = homeActavity.q();
            x fragmentTransaction = new h.l.d.a(fm);
            // The slide direction follows the reading direction: from the right for Farsi, from
            // the left otherwise.
            if (AppConfig.getInstance().language == Language.Farsi) {

                fragmentTransaction.g(R.anim.slide_in_right, R.anim.slide_out_right);
            } else {
                fragmentTransaction.g(R.anim.slide_in_left, R.anim.slide_out_left);

            }
            // Each tap creates a new FragmentHolder and replaces the one kept on the activity.
            homeActavity.fragmentHolder = new FragmentHolder();
            fragmentTransaction.e(R.id.menuContainer,homeActavity.fragmentHolder, "MENU",2);
            fragmentTransaction.c();
        }
    }
}
