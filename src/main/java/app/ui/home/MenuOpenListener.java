/*
 * Opens the side menu when the top bar's menu card is clicked. If the owning TopBarView has a
 * host, it is cast to MainActivity, a new FragmentHolder is stored on the activity and replaces
 * whatever menuContainer holds, under tag "MENU". The slide animation follows language: right side
 * for Farsi, left otherwise.
 */
package app.ui.home;

import android.view.View;

import com.lannodor.vpn.Activities.MainActivity;
import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.enums.Language;
import app.ui.select.FragmentHolder;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MenuOpenListener implements View.OnClickListener {
    private final TopBarView owner;

    public MenuOpenListener(TopBarView controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(View v) {

        if (owner.host != null) {
            MainActivity homeActavity = (MainActivity) owner.host;
            FragmentManager fm = homeActavity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (AppConfig.getInstance().language == Language.Farsi) {

                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);

            }
            // Stored on the activity so MainActivity can reach the menu fragment that is currently
            // shown.
            homeActavity.fragmentHolder = new FragmentHolder();
            fragmentTransaction.replace(R.id.menuContainer,homeActavity.fragmentHolder, "MENU");
            fragmentTransaction.commit();
        }
    }
}
