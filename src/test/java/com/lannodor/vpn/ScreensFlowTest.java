/*
 * Tests the account and settings screens reached from the side menu, the premium dialog and the
 * checkout screen it leads to. Robolectric only records intents the app starts, so fromMenu and
 * choosePlan take the next started intent and build the target activity from it themselves. The
 * settings tests check both the live title and the stored language; one clears the AppConfig
 * singleton and runs the splash again to show that the choice survives into a new start.
 */
package com.lannodor.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lannodor.vpn.Activities.AccountActivity;
import com.lannodor.vpn.Activities.BuyActivity;
import com.lannodor.vpn.Activities.MainActivity;
import com.lannodor.vpn.Activities.SettingActivity;
import com.lannodor.vpn.Activities.SplashActivity;
import com.skydoves.powerspinner.PowerSpinnerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import app.enums.Language;
import app.ui.select.HelpDialogFragment;
import app.vpn.core.storage.PrefsStore;

/**
 * The account screen, the settings screen, the premium dialog and checkout.
 */
public class ScreensFlowTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment dialog(AppCompatActivity activity) {
        // Dialog fragments are committed through the looper, so it is idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Opens the side menu of home, taps the item and builds the activity it starts. */
    private static <T extends Activity> T fromMenu(MainActivity main, int item, Class<T> type) {
        main.findViewById(R.id.cardMenu).performClick();
        // The menu fragment must be committed before its item can be found and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(item).performClick();
        // Builds the started activity through its full lifecycle, using the intent the app
        // started.
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the plan at the position in the open premium dialog and builds the checkout it opens. */
    private static BuyActivity choosePlan(MainActivity main, AppCompatActivity host, int position) {
        // The dialog is looked up on the host, which may differ from main; the checkout intent is
        // still read from main.
        ListView plans = dialog(host).getView().findViewById(R.id.plan_list);
        // Plan rows are laid out on later frames, so the test waits for all three.
        runUntil(() -> plans.getChildCount() == 3);
        plans.performItemClick(plans.getChildAt(position), position, position);
        Intent checkout = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BuyActivity.class, checkout).setup().get();
    }

    @Test
    public void accountScreenClosesOnBackAndOpensThePremiumDialog() {
        AccountActivity account = fromMenu(startApp(), R.id.myAccount, AccountActivity.class);
        assertEquals("Account", text(account, R.id.title));
        View light = account.findViewById(R.id.fbtn_light);
        (light.getVisibility() == View.VISIBLE ? light : account.findViewById(R.id.fbtn_dark)).performClick();
        // Either premium button, light or dark, opens the help dialog.
        assertTrue(dialog(account) instanceof HelpDialogFragment);

        account.findViewById(R.id.back).performClick();
        assertTrue(account.isFinishing());
    }

    @Test
    public void settingsSwitchesTheLanguageForTheNextStart() {
        SettingActivity setting = fromMenu(startApp(), R.id.Setting, SettingActivity.class);
        assertEquals("Settings", text(setting, R.id.title));
        ((PowerSpinnerView) setting.findViewById(R.id.languageSpinnerFa)).selectItemByIndex(0);
        // The title changes at once, without restarting the screen.
        assertEquals("تنظیمات", text(setting, R.id.title));
        assertEquals(Language.Farsi, PrefsStore.getLanguage(setting));

        // Clears the singleton so that the splash rebuilds the config from stored preferences, as
        // in a new process.
        AppConfig.instance = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(Language.Farsi, AppConfig.getInstance().language);
    }

    @Test
    public void settingsKeepsTheSameLanguageAndClosesOnBack() {
        SettingActivity setting = fromMenu(startApp(), R.id.Setting, SettingActivity.class);
        ((PowerSpinnerView) setting.findViewById(R.id.languageSpinnerFa)).selectItemByIndex(1);
        assertEquals("Settings", text(setting, R.id.title));
        assertEquals(Language.English, PrefsStore.getLanguage(setting));
        assertEquals(Language.English, AppConfig.getInstance().language);

        setting.findViewById(R.id.back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void choosingAPlanOpensItsCheckoutAndPaymentSwitchesThePrice() {
        MainActivity main = startApp();
        main.findViewById(R.id.fbtn).performClick();
        BuyActivity checkout = choosePlan(main, main, 1);
        assertEquals("You are buying a \n3 Months", text(checkout, R.id.title));
        // Position 1 is the three-month plan, shown in rial by default.
        assertEquals("Pay 400000 Rial ", text(checkout, R.id.price));

        ((PowerSpinnerView) checkout.findViewById(R.id.spinner3)).selectItemByIndex(1);
        // The second payment option switches the price text to dollars.
        assertEquals("Pay 13$", text(checkout, R.id.price));
        checkout.findViewById(R.id.back).performClick();
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void farsiCheckoutGroupsTheRialPriceByThousands() {
        PrefsStore.setLanguage(RuntimeEnvironment.getApplication(), Language.Farsi);
        MainActivity main = startApp();
        main.findViewById(R.id.fbtn).performClick();
        // Position 2 is the yearly plan.
        BuyActivity checkout = choosePlan(main, main, 2);
        assertEquals("شما در حال خرید \nیک ساله هستید", text(checkout, R.id.title));
        // In Farsi the rial price is grouped by thousands.
        assertEquals("پرداخت 1,400,000 ریال", text(checkout, R.id.price));
    }
}
