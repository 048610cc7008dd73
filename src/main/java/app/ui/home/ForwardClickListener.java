/*
 * Share click for the top bar's forward card: when the owning TopBarView has a host, it is cast to
 * MainActivity and shareApp is called.
 */
package app.ui.home;

import android.view.View;

import com.lannodor.vpn.Activities.MainActivity;

public class ForwardClickListener implements View.OnClickListener
{
    private final TopBarView owner;

    public ForwardClickListener(TopBarView controller)
    {
        this.owner = controller;
    }

    @Override
    public void onClick(View v)
    {

        if (owner.host != null) ((MainActivity) owner.host).shareApp();
    }
}
