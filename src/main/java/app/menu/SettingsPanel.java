/*
 * Builds the settings screen from an inflated view. The constructor looks up every widget, fills
 * the language spinner from a resource array and attaches the click and selection listeners, each
 * built with this panel so it can reach the public fields. It then lays the screen out for the
 * language and colours it for the theme, both read from AppConfig. setFarsiLayout and
 * setEnglishLayout are mirror images: they move titles and the back button to the right or left
 * edge and swap each string for its Farsi or English resource.
 */
package app.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.nikartm.button.FitButton;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.skydoves.powerspinner.SpinnerGravity;
import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.contract.tag.StatusTag;
import app.enums.Language;
import app.enums.Theme;

public class SettingsPanel {

    /**
     * Text views whose strings the two layout methods rewrite and whose colours the constructor
     * sets for the theme.
     */
    public TextView languageTitle, premiumButtonText, accountTypeText, accountTitle, autoServerTitle, screenTitle;
    public StatusTag callback;
    /**
     * Coloured for the theme; of these three, only clearDataText also gets a language string.
     */
    public TextView versionText, clearDataText, appTitle;
    public JellyToggleButton autoServerToggle;
    public PowerSpinnerView languageSpinner;
    public Context context;
    public View view;
    public ImageView backButton;
    /**
     * One premium button per theme: the constructor makes exactly one visible, and each has its
     * own click listener.
     */
    public FitButton premiumButton, premiumButtonDark;
    /**
     * Captured once in the constructor, where it decides which layout method runs.
     */
    public Language language;
    public RelativeLayout roundCorner;
    /**
     * True only while views are looked up and listeners attached; it is already false again when a
     * layout method selects a spinner item.
     */
    public Boolean initializing = false;

    public SettingsPanel(Context context, View view, StatusTag callback) {
        this.context = context;
        this.view = view;
        this.callback = callback;
        language = AppConfig.getInstance().language;
        Theme theme = AppConfig.getInstance().theme;
        initializing = true;

        appTitle = this.view.findViewById(R.id.lannoDor);
        premiumButton = this.view.findViewById(R.id.getPremiumButton);
        premiumButtonDark = this.view.findViewById(R.id.getPremiumButton_dark);
        roundCorner = this.view.findViewById(R.id.roundCorner);
        versionText = this.view.findViewById(R.id.version);
        clearDataText = this.view.findViewById(R.id.clearData);

        languageTitle = this.view.findViewById(R.id.languageTitle);
        premiumButtonText = this.view.findViewById(R.id.buttonText);
        accountTypeText = this.view.findViewById(R.id.accountType);
        accountTitle = this.view.findViewById(R.id.accountTitle);
        autoServerTitle = this.view.findViewById(R.id.autoServerTitle);
        autoServerToggle = this.view.findViewById(R.id.autoServer);
        screenTitle = this.view.findViewById(R.id.title);
        backButton = this.view.findViewById(R.id.back);
        languageSpinner = this.view.findViewById(R.id.languageSpinnerFa);
        // The same fa_language_list array is used in both languages; the layout methods select
        // index 0 for Farsi and index 1 for English, so the array's order must match those
        // indices.
        languageSpinner.setItems(R.array.fa_language_list);
        // Attached before either layout method selects an item, so the listener is already in
        // place when that selection is made.
        languageSpinner.setOnSpinnerItemSelectedListener(new LanguageToggleListener(this));
        backButton.setOnClickListener(new CloseSettingsListener(this));
        premiumButton.setOnClickListener(new ReloadSettingsListener(this));
        premiumButtonDark.setOnClickListener(new RefreshSettingsListener(this));

        initializing = false;
        // Any language other than Farsi gets the English layout.
        if (language == Language.Farsi) {
            setFarsiLayout();

        } else {
            setEnglishLayout();
        }


        // The theme is read from AppConfig again here, and anything but light takes the dark
        // branch. Both branches colour the same set of widgets and differ only in resource values,
        // the back icon and which premium button is shown.
        if (AppConfig.getInstance().theme == Theme.light) {
            // Changing the image keeps the horizontal flip the layout method set, since scale is a
            // property of the view, not of the drawable.
            backButton.setImageResource(R.drawable.ic_back);
            premiumButton.setVisibility(View.VISIBLE);
            premiumButtonDark.setVisibility(View.GONE);
            view.setBackgroundColor(context.getResources().getColor(R.color.background_light));
            screenTitle.setTextColor(context.getResources().getColor(R.color.text_color));
            autoServerTitle.setTextColor(context.getResources().getColor(R.color.text_color));
            accountTypeText.setTextColor(context.getResources().getColor(R.color.button_color));
            accountTitle.setTextColor(context.getResources().getColor(R.color.text_color));
            languageTitle.setTextColor(context.getResources().getColor(R.color.text_color));
            languageSpinner.setTextColor(context.getResources().getColor(R.color.button_color));
            languageSpinner.setSpinnerPopupBackgroundColor(context.getResources().getColor(R.color.white));
            languageSpinner.setDividerColor(context.getResources().getColor(R.color.button_color));
            languageSpinner.setArrowTint(context.getResources().getColor(R.color.button_color));
            languageSpinner.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground));
            premiumButtonText.setTextColor(context.getResources().getColor(R.color.button_color));
            roundCorner.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground));
            clearDataText.setTextColor(context.getResources().getColor(R.color.button_color));
            versionText.setTextColor(context.getResources().getColor(R.color.button_color));
            appTitle.setTextColor(context.getResources().getColor(R.color.text_color));

        } else {
            backButton.setImageResource(R.drawable.ic_back_white);
            premiumButton.setVisibility(View.GONE);
            premiumButtonDark.setVisibility(View.VISIBLE);
            view.setBackgroundColor(context.getResources().getColor(R.color.background_dark));
            screenTitle.setTextColor(context.getResources().getColor(R.color.white));
            autoServerTitle.setTextColor(context.getResources().getColor(R.color.white));
            accountTypeText.setTextColor(context.getResources().getColor(R.color.white));
            accountTitle.setTextColor(context.getResources().getColor(R.color.disable_dark_text));
            languageTitle.setTextColor(context.getResources().getColor(R.color.disable_dark_text));
            languageSpinner.setTextColor(context.getResources().getColor(R.color.white));
            languageSpinner.setSpinnerPopupBackgroundColor(context.getResources().getColor(R.color.card_background_dark));
            languageSpinner.setDividerColor(context.getResources().getColor(R.color.white));
            languageSpinner.setArrowTint(context.getResources().getColor(R.color.white));
            languageSpinner.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground_dark));
            premiumButtonText.setTextColor(context.getResources().getColor(R.color.white));
            roundCorner.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground_dark));
            clearDataText.setTextColor(context.getResources().getColor(R.color.white));
            appTitle.setTextColor(context.getResources().getColor(R.color.disable_dark_text));
            versionText.setTextColor(context.getResources().getColor(R.color.white));
        }


    }


    /**
     * Pins the back button and every title to the parent's left edge and the auto-server toggle to
     * the right, sets English strings and selects spinner index 1. Each move removes the opposite
     * ALIGN_PARENT rule first, because a RelativeLayout child holding both left and right rules is
     * stretched between the two edges instead of moved.
     */
    public final void setEnglishLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backButton.setLayoutParams(params);
        // Scale 1 undoes the horizontal flip that setFarsiLayout applies.
        backButton.setScaleX(1);
        screenTitle.setGravity(Gravity.LEFT);
        screenTitle.setText(R.string.setting_en);

        params = (RelativeLayout.LayoutParams) autoServerTitle.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        autoServerTitle.setLayoutParams(params);
        autoServerTitle.setText(R.string.setting_auto_server_title_en);

        params = (RelativeLayout.LayoutParams) autoServerToggle.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        autoServerToggle.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) accountTitle.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        accountTitle.setLayoutParams(params);
        accountTitle.setText(R.string.setting_account_title_en);

        // Both layout methods set the free-account string; nothing in this class chooses another
        // account type.
        accountTypeText.setText(R.string.setting_account_type_free_en);
        accountTypeText.setGravity(Gravity.LEFT);

        premiumButtonText.setText(R.string.get_premium_en);

        params = (RelativeLayout.LayoutParams) languageTitle.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        languageTitle.setLayoutParams(params);
        languageTitle.setText(R.string.setting_language_title_en);

        // Index 1 is the entry this class pairs with English.
        languageSpinner.selectItemByIndex(1);
        languageSpinner.setGravity(Gravity.LEFT);
        languageSpinner.setArrowGravity(SpinnerGravity.END);


        clearDataText.setText(R.string.setting_clear_data_en);

    }

    /**
     * Mirror of setEnglishLayout: titles and the back button go to the right edge, the toggle to
     * the left, Farsi strings replace English ones, and spinner index 0 is selected. The same
     * remove-then-add order keeps each view pinned to one edge only, so running either method
     * after the other leaves no stale rule.
     */
    public final void setFarsiLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backButton.setLayoutParams(params);
        // Scale -1 flips the back icon horizontally for the right-aligned layout.
        backButton.setScaleX(-1);
        screenTitle.setGravity(Gravity.RIGHT);
        screenTitle.setText(R.string.setting_fa);

        params = (RelativeLayout.LayoutParams) autoServerTitle.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        autoServerTitle.setLayoutParams(params);
        autoServerTitle.setText(R.string.setting_auto_server_title_fa);

        params = (RelativeLayout.LayoutParams) autoServerToggle.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        autoServerToggle.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) accountTitle.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        accountTitle.setLayoutParams(params);
        accountTitle.setText(R.string.setting_account_title_fa);
        accountTypeText.setText(R.string.setting_account_type_free_fa);
        accountTypeText.setGravity(Gravity.RIGHT);
        premiumButtonText.setText(R.string.get_premium_fa);

        params = (RelativeLayout.LayoutParams) languageTitle.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        languageTitle.setLayoutParams(params);
        languageTitle.setText(R.string.setting_language_title_fa);

        // Clears the spinner's selection (index -1, empty text) before index 0 is picked;
        // setEnglishLayout has no such step.
        languageSpinner.notifyItemSelected(-1, "");
        languageSpinner.selectItemByIndex(0);
        languageSpinner.setGravity(Gravity.RIGHT);
        languageSpinner.setArrowGravity(SpinnerGravity.START);

        clearDataText.setText(R.string.setting_clear_data_fa);

    }


}
