package app.menu;

import android.view.View;

/**
 * Click handler that asks the side menu's callback to close the menu, animated.
 */
public class CloseMenuClickListener implements View.OnClickListener {

    /**
     * The callback is read on every click, so one set after construction is still used.
     */
    private final SideMenu presenter;

    public CloseMenuClickListener(SideMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // The callback may be unset, in which case the click does nothing.
        if (presenter.callback != null){
            presenter.callback.closeMenu(true);
        }
    }
}
