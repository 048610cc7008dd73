package app.menu;

import android.view.View;

/**
 * Click handler that asks the side menu's callback to switch power on.
 */
public class OpenDialogClickListener implements View.OnClickListener {

    private final SideMenu presenter;

    public OpenDialogClickListener(SideMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // The callback may be unset, in which case the click does nothing.
        if (presenter.callback != null){
            presenter.callback.onPowerChanged(true);
        }
    }
}
