/*
 * Tests the side menu, which the home screen shows as a fragment tagged MENU inside menuContainer.
 * menu idles the main looper before the lookup so that fragment transactions from a click are
 * committed, and it returns null once the menu is closed. Tests open the menu through the home
 * card, then tap its items and check the theme, the started activities and intents, and that the
 * menu has closed.
 */
package com.lannodor.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannodor.vpn.Activities.AccountActivity;
import com.lannodor.vpn.Activities.MainActivity;
import com.lannodor.vpn.Activities.SettingActivity;

import org.junit.Test;

import app.config.AppConfig;
import app.enums.Theme;
import app.ui.select.FragmentHolder;

/**
 * The side menu.
 */
public class MenuTest extends AppTestBase {

    private static Fragment menu(MainActivity main) {
        // Fragment adds and removes are posted to the main looper, so it is idled before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("MENU");
    }

    private static View openMenu(MainActivity main) {
        main.findViewById(R.id.cardMenu).performClick();
        // The fragment's root view, used to find and click the menu items.
        return menu(main).getView();
    }

    private static int background(MainActivity main) {
        return ((ColorDrawable) main.findViewById(R.id.rootView).getBackground()).getColor();
    }

    @Test
    public void menuOpensAndItsToggleSwitchesTheTheme() {
        MainActivity main = startApp();
        View view = openMenu(main);
        assertTrue(menu(main) instanceof FragmentHolder);
        // The menu's view hangs directly in menuContainer on the home screen.
        assertSame(main.findViewById(R.id.menuContainer), view.getParent());

        Theme before = AppConfig.getInstance().theme;
        int color = background(main);
        view.findViewById(R.id.appViewSelector).performClick();
        assertNotEquals(before, AppConfig.getInstance().theme);
        int dark = main.getColor(R.color.background_dark);
        // The expected colour is the opposite of the theme before the toggle, so the check holds
        // whichever theme the app started in.
        assertEquals(before == Theme.light ? dark : main.getColor(R.color.background_light), background(main));

        view.findViewById(R.id.appViewSelector).performClick();
        assertEquals(before, AppConfig.getInstance().theme);
        // A second toggle restores both the theme and the exact background colour.
        assertEquals(color, background(main));
    }

    @Test
    public void menuItemsOpenTheirScreensAndLinks() {
        MainActivity main = startApp();

        openMenu(main).findViewById(R.id.myAccount).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening a screen from the menu also closes the menu.
        assertNull(menu(main));

        openMenu(main).findViewById(R.id.Setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(menu(main));

        // The same view is used for Support, Roles and Share; the test checks that the menu closed
        // only after Share.
        View view = openMenu(main);
        view.findViewById(R.id.Support).performClick();
        Intent support = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        assertEquals("https://provider.example/support", support.getDataString());
        view.findViewById(R.id.Roles).performClick();
        assertEquals("https://provider.example/privacy", shadowOf(main).getNextStartedActivity().getDataString());

        view.findViewById(R.id.Share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull(menu(main));
    }

    @Test
    public void closeIconAndATapOnHomeCloseTheMenu() {
        MainActivity main = startApp();
        openMenu(main).findViewById(R.id.close).performClick();
        assertNull(menu(main));

        openMenu(main);
        main.findViewById(R.id.rootView).performClick();
        assertNull(menu(main));
        // Closing removes the menu's view from the container as well as the fragment.
        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.menuContainer)).getChildCount());
    }
}
