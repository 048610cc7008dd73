/*
 * Builds and drives a side menu held in a card view. The constructor looks up all menu views,
 * sends item clicks to its own onClick, and sets the night-mode switch from the stored theme
 * before attaching that switch's listener. updateLayout reads language and theme from the shared
 * config, places labels and icons on opposite sides, sets the matching strings and background, and
 * then hands colours and icon images to applyDarkTheme or applyLightTheme. onClick either passes
 * the action to the context as a MenuListener or opens a web page in a browser.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.contract.MenuListener;
import app.enums.Language;
import app.enums.Theme;

/**
 * Keeps a reference to each menu view so updateLayout can move and recolour them in place. The
 * root must be a CardView, or the constructor's cast throws. It must also contain the close icon
 * and the five item ids, or attaching the click handlers fails.
 */
public class SideMenu implements View.OnClickListener {

    /**
     * Used for dimensions, colours and starting browser intents, and is also the source of
     * callback.
     */
    public Context context;
    public View rootView;
    /**
     * The same object as rootView, cast to CardView so its background can be swapped per language
     * and theme.
     */
    public CardView menuCard;
    /**
     * Night-mode switch: the constructor leaves it unchecked for the light theme and checks it for
     * any other theme.
     */
    public JellyToggleButton themeToggle;
    public LinearLayout menuLayout;
    public RelativeLayout menuRoot;
    /**
     * The title plus the label and icon of each of the five items; each call to updateLayout
     * rewrites their side, text and colours.
     */
    public TextView titleText;
    public TextView accountText;
    public TextView supportText;
    public TextView settingText;
    public TextView rolesText;
    public TextView shareText;
    public ImageView accountIcon;
    public ImageView rolesIcon;
    public ImageView supportIcon;
    public ImageView shareIcon;
    public ImageView settingsIcon;
    public ImageView closeIcon;

    /**
     * Public and not final, so other code may replace or clear it; onClick checks it for null
     * before each use.
     */
    public MenuListener callback;

    /**
     * Order matters here. All views are looked up before listeners are attached and before
     * updateLayout runs, because that method dereferences every one of them.
     */
    public SideMenu(Context context, View rootView) {
        this.rootView = rootView;
        this.context = context;
        this.menuCard = (CardView) rootView;
        // The context must implement MenuListener or this cast throws; onClick still checks
        // callback for null before each use.
        callback = (MenuListener) context;

        themeToggle = (JellyToggleButton) rootView.findViewById(R.id.appViewSelector);
        titleText = (TextView) rootView.findViewById(R.id.appVeiwModeTitle);
        menuRoot = (RelativeLayout) rootView.findViewById(R.id.rel_root);
        menuLayout = (LinearLayout) rootView.findViewById(R.id.LineralMenu);

        accountIcon = (ImageView) rootView.findViewById(R.id.img_myAccount);
        settingsIcon = (ImageView) rootView.findViewById(R.id.img_Setting);
        supportIcon = (ImageView) rootView.findViewById(R.id.img_Support);
        rolesIcon = (ImageView) rootView.findViewById(R.id.img_Roles);
        shareIcon = (ImageView) rootView.findViewById(R.id.img_Share);

        accountText = (TextView) rootView.findViewById(R.id.txt_myAccount);
        settingText = (TextView) rootView.findViewById(R.id.txt_Setting);
        supportText = (TextView) rootView.findViewById(R.id.txt_Support);
        rolesText = (TextView) rootView.findViewById(R.id.txt_Roles);
        shareText = (TextView) rootView.findViewById(R.id.txt_Share);
        closeIcon = (ImageView) rootView.findViewById(R.id.close);

        // The five item clicks all come to this object's onClick, which tells them apart by view
        // id. The close icon gets a handler of its own instead.
        rootView.findViewById(R.id.myAccount).setOnClickListener(this);
        rootView.findViewById(R.id.Setting).setOnClickListener(this);
        rootView.findViewById(R.id.Support).setOnClickListener(this);
        rootView.findViewById(R.id.Roles).setOnClickListener(this);
        rootView.findViewById(R.id.Share).setOnClickListener(this);
        closeIcon.setOnClickListener(new CloseMenuClickListener(this));

        // The state listener is cleared while the stored theme is applied, so setting the initial
        // position cannot reach ThemeToggleListener as if the user had toggled the switch.
        themeToggle.setOnStateChangeListener(null);
        if (AppConfig.getInstance().theme == Theme.light)
            themeToggle.setChecked(false, false);
        else
            themeToggle.setChecked(true, false);

        themeToggle.setOnStateChangeListener(new ThemeToggleListener(this));

        // Setting a click handler makes the card clickable, so taps on its empty area are taken by
        // the card rather than passing to views behind it.
        menuCard.setOnClickListener(new NoOpClickListener(this));

        // Applies the stored language and theme once, so the menu is correct when first shown.
        updateLayout();
    }

    /**
     * Rewrites every view's side rule, text, colour and the card background from the current
     * config, so it can be called again after the language or theme changes. Each rule change
     * removes the opposite rule first; a view aligned to both parent edges would stretch across
     * the full width.
     */
    public void updateLayout() {

        Theme theme = AppConfig.getInstance().theme;

        // Farsi mirrors the menu: texts on the right, icons on the left
        if (AppConfig.getInstance().language == Language.Farsi) {
            // The title is right-aligned and takes the Farsi night-mode label.
            titleText.setGravity(Gravity.RIGHT);
            titleText.setText(R.string.night_mode_fa);

            // The item list is anchored to the close icon's end edge. setMargins takes left, top,
            // right, bottom, so this gives a left margin of _20sdp and a top margin of _30sdp.
            // getDimension returns pixels as a float, which is truncated to int.
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) menuLayout.getLayoutParams();
            relativeParams.removeRule(RelativeLayout.ALIGN_START);
            relativeParams.addRule(RelativeLayout.ALIGN_END, R.id.close);
            relativeParams.setMargins((int) context.getResources().getDimension(R.dimen._20sdp), (int) context.getResources().getDimension(R.dimen._30sdp), 0, 0);
            menuLayout.setLayoutParams(relativeParams);

            // The switch moves to the right edge of its parent.
            RelativeLayout.LayoutParams relativeParams1 = (RelativeLayout.LayoutParams) themeToggle.getLayoutParams();
            relativeParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            themeToggle.setLayoutParams(relativeParams1);

            // The close icon also moves to the right edge, which is the edge the item list is
            // aligned to above.
            RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) closeIcon.getLayoutParams();
            relativeParams2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeIcon.setLayoutParams(relativeParams2);

            // For each label, the left rule is cleared, the right rule is added, and the Farsi
            // string is set. setLayoutParams is called again so the changed rules take effect in
            // the next layout pass.
            RelativeLayout.LayoutParams relativeParams3 = (RelativeLayout.LayoutParams) accountText.getLayoutParams();
            relativeParams3.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            accountText.setLayoutParams(relativeParams3);
            accountText.setText(R.string.account_fa);

            RelativeLayout.LayoutParams relativeParams4 = (RelativeLayout.LayoutParams) supportText.getLayoutParams();
            relativeParams4.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            supportText.setLayoutParams(relativeParams4);
            supportText.setText(R.string.support_fa);

            RelativeLayout.LayoutParams relativeParams5 = (RelativeLayout.LayoutParams) settingText.getLayoutParams();
            relativeParams5.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            settingText.setLayoutParams(relativeParams5);
            settingText.setText(R.string.setting_fa);

            RelativeLayout.LayoutParams relativeParams6 = (RelativeLayout.LayoutParams) rolesText.getLayoutParams();
            relativeParams6.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rolesText.setLayoutParams(relativeParams6);
            rolesText.setText(R.string.roles_fa);

            RelativeLayout.LayoutParams relativeParams7 = (RelativeLayout.LayoutParams) shareText.getLayoutParams();
            relativeParams7.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            shareText.setLayoutParams(relativeParams7);
            shareText.setText(R.string.share_fa);

            // The icons get the mirror of the label rules, so label and icon stay on opposite
            // sides of each row.
            RelativeLayout.LayoutParams relativeParams8 = (RelativeLayout.LayoutParams) accountIcon.getLayoutParams();
            relativeParams8.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams8.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            accountIcon.setLayoutParams(relativeParams8);

            RelativeLayout.LayoutParams relativeParams9 = (RelativeLayout.LayoutParams) supportIcon.getLayoutParams();
            relativeParams9.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            supportIcon.setLayoutParams(relativeParams9);

            RelativeLayout.LayoutParams relativeParams10 = (RelativeLayout.LayoutParams) settingsIcon.getLayoutParams();
            relativeParams10.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            settingsIcon.setLayoutParams(relativeParams10);

            RelativeLayout.LayoutParams relativeParams11 = (RelativeLayout.LayoutParams) rolesIcon.getLayoutParams();
            relativeParams11.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rolesIcon.setLayoutParams(relativeParams11);

            RelativeLayout.LayoutParams relativeParams12 = (RelativeLayout.LayoutParams) shareIcon.getLayoutParams();
            relativeParams12.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams12.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            shareIcon.setLayoutParams(relativeParams12);

            // The background depends on language as well as theme, because the Farsi pair differs
            // from the English _en pair.
            if (theme == Theme.light) {
                menuCard.setBackgroundResource(R.drawable.menu_background);
                applyLightTheme();
            } else {
                menuCard.setBackgroundResource(R.drawable.menu_background_dark);
                applyDarkTheme();
            }

        } else {
            // English undoes each Farsi change: left-aligned title, default sides and English
            // strings.
            titleText.setGravity(Gravity.LEFT);
            titleText.setText(R.string.night_mode_en);

            // The list is anchored to the close icon's start edge. The _20sdp margin now sits on
            // the right, again on the side away from the close icon, with the same _30sdp top
            // margin.
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) menuLayout.getLayoutParams();
            relativeParams.removeRule(RelativeLayout.ALIGN_END);
            relativeParams.addRule(RelativeLayout.ALIGN_START, R.id.close);
            relativeParams.setMargins(0, (int) context.getResources().getDimension(R.dimen._30sdp), (int) context.getResources().getDimension(R.dimen._20sdp), 0);
            menuLayout.setLayoutParams(relativeParams);

            // The switch returns to the left edge.
            RelativeLayout.LayoutParams relativeParams1 = (RelativeLayout.LayoutParams) themeToggle.getLayoutParams();
            relativeParams1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            themeToggle.setLayoutParams(relativeParams1);


            // The close icon returns to the left edge as well.
            RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) closeIcon.getLayoutParams();
            relativeParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            closeIcon.setLayoutParams(relativeParams2);

            // The labels go back to the left edge and take their English strings.
            RelativeLayout.LayoutParams relativeParams3 = (RelativeLayout.LayoutParams) accountText.getLayoutParams();
            relativeParams3.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            accountText.setLayoutParams(relativeParams3);
            accountText.setText(R.string.account_en);

            RelativeLayout.LayoutParams relativeParams4 = (RelativeLayout.LayoutParams) supportText.getLayoutParams();
            relativeParams4.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            supportText.setLayoutParams(relativeParams4);
            supportText.setText(R.string.support_en);

            RelativeLayout.LayoutParams relativeParams5 = (RelativeLayout.LayoutParams) settingText.getLayoutParams();
            relativeParams5.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            settingText.setLayoutParams(relativeParams5);
            settingText.setText(R.string.setting_en);

            RelativeLayout.LayoutParams relativeParams6 = (RelativeLayout.LayoutParams) rolesText.getLayoutParams();
            relativeParams6.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rolesText.setLayoutParams(relativeParams6);
            rolesText.setText(R.string.roles_en);

            RelativeLayout.LayoutParams relativeParams7 = (RelativeLayout.LayoutParams) shareText.getLayoutParams();
            relativeParams7.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams7.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            shareText.setLayoutParams(relativeParams7);
            shareText.setText(R.string.share_en);

            // The icons go to the right edge, opposite their labels.
            RelativeLayout.LayoutParams relativeParams8 = (RelativeLayout.LayoutParams) accountIcon.getLayoutParams();
            relativeParams8.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            accountIcon.setLayoutParams(relativeParams8);

            RelativeLayout.LayoutParams relativeParams9 = (RelativeLayout.LayoutParams) supportIcon.getLayoutParams();
            relativeParams9.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            supportIcon.setLayoutParams(relativeParams9);

            RelativeLayout.LayoutParams relativeParams10 = (RelativeLayout.LayoutParams) settingsIcon.getLayoutParams();
            relativeParams10.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            settingsIcon.setLayoutParams(relativeParams10);

            RelativeLayout.LayoutParams relativeParams11 = (RelativeLayout.LayoutParams) rolesIcon.getLayoutParams();
            relativeParams11.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rolesIcon.setLayoutParams(relativeParams11);

            RelativeLayout.LayoutParams relativeParams12 = (RelativeLayout.LayoutParams) shareIcon.getLayoutParams();
            relativeParams12.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            shareIcon.setLayoutParams(relativeParams12);

            // This branch reads the theme from the config again rather than using the local.
            // Colours are applied before the background here, the reverse of the Farsi branch; the
            // order has no effect because neither theme method touches the card.
            if (AppConfig.getInstance().theme == Theme.light) {
                applyLightTheme();
                menuCard.setBackgroundResource(R.drawable.menu_background_en);
            } else {
                applyDarkTheme();
                menuCard.setBackgroundResource(R.drawable.menu_background_en_dark);
            }
        }
    }

    /**
     * Sets white for the title and all five labels, plus the _dark icon set including the close
     * icon. It changes only colours and images, so positions and the background stay with
     * updateLayout.
     */
    public final void applyDarkTheme() {
        titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
        closeIcon.setImageResource(R.drawable.ic_close_dark);
        accountText.setTextColor(ContextCompat.getColor(context, R.color.white));
        rolesText.setTextColor(ContextCompat.getColor(context, R.color.white));
        settingText.setTextColor(ContextCompat.getColor(context, R.color.white));
        shareText.setTextColor(ContextCompat.getColor(context, R.color.white));
        supportText.setTextColor(ContextCompat.getColor(context, R.color.white));
        accountIcon.setImageResource(R.drawable.ic_account_dark);
        shareIcon.setImageResource(R.drawable.ic_share_dark);
        rolesIcon.setImageResource(R.drawable.ic_role_dark);
        settingsIcon.setImageResource(R.drawable.ic_gear_dark);
        supportIcon.setImageResource(R.drawable.ic_support_dark);
    }

    /**
     * Uses button_color for the title but text_color for the labels, plus the plain icon set. It
     * sets the same twelve views as applyDarkTheme, so switching theme either way overwrites every
     * value the other one set.
     */
    public final void applyLightTheme() {
        titleText.setTextColor(ContextCompat.getColor(context, R.color.button_color));
        closeIcon.setImageResource(R.drawable.ic_close);
        accountText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        rolesText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        settingText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        shareText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        supportText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        accountIcon.setImageResource(R.drawable.ic_account);
        shareIcon.setImageResource(R.drawable.ic_share);
        rolesIcon.setImageResource(R.drawable.ic_role);
        settingsIcon.setImageResource(R.drawable.ic_gear);
        supportIcon.setImageResource(R.drawable.ic_support);
    }

    /**
     * Dispatches on the clicked view's id. Only the five item views wired in the constructor send
     * clicks here, and an id matching no case does nothing.
     */
    @Override
    public void onClick(View v) {

        // Share, Setting and myAccount each close the menu and then ask the listener for their
        // action; Support and Roles open a web page.
        switch (v.getId()) {
            case R.id.Share:{
                if (callback != null) {
                    // Share closes the menu animated, then shares; the order of these two
                    // calls is kept for the listener.
                    callback.closeMenu(true);
                    callback.share();
                }
            }
            // The break sits after the case's block rather than inside it, but it still ends the
            // case. Without it, a Share click would also run the Setting actions.
            break;
            // Setting passes false to closeMenu, where Share passes true, and then asks the
            // listener to open settings.
            case R.id.Setting: {
                if (callback != null) {
                    callback.closeMenu(false);
                    callback.openSettings();
                }
            }
            break;
            // Support and Roles use only the context, so they still work when callback is null.
            // Each builds an ACTION_VIEW intent for a fixed web address, and the system resolves
            // that intent to an app able to open it.
            case R.id.Support: {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://provider.example/support"));
                context.startActivity(browserIntent);
            }
            break;

            // The same steps as Support, with a different fixed address.
            case R.id.Roles: {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://provider.example/privacy"));
                context.startActivity(browserIntent);
            }
            break;
            // Account follows the Setting pattern: closeMenu with false, then openAccount, and
            // nothing at all when callback is null.
            case R.id.myAccount: {
                if (callback != null) {
                    callback.closeMenu(false);
                    callback.openAccount();
                }
            }
            break;

        }
    }

}
