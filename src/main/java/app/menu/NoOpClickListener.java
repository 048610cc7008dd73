/*
 * Click handler that does nothing; its SideMenu argument is ignored.
 */
package app.menu;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(SideMenu presenter) {}

    @Override
    public void onClick(View v) {
    }
}
