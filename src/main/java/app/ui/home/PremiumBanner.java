/*
 * Binds the get-premium banner's text and colours to the current AppConfig language and theme. The
 * constructor looks up the text view and applies refresh once; refresh reads AppConfig afresh each
 * time, so it must be called again after either setting changes.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.enums.Language;
import app.enums.Theme;

/**
 * The home screen's get-premium banner, in the current language and theme.
 */
public class PremiumBanner {
    public Context context;
    public View view;
    public TextView premiumText;

    public PremiumBanner(Context context, View view) {
        this.context = context;
        this.view = view;
        premiumText = view.findViewById(R.id.txt_get_premium);
        refresh();
    }

    public void refresh() {
        // Any language other than Farsi gets the English text.
        if (AppConfig.getInstance().language == Language.Farsi) {
            premiumText.setText(R.string.get_premium_fa);
        } else {
            premiumText.setText(R.string.get_premium_en);
        }
        // Any theme other than light gets the dark colours.
        if (AppConfig.getInstance().theme == Theme.light) {
            view.setBackgroundColor(context.getResources().getColor(R.color.card_background_light));
            premiumText.setTextColor(context.getResources().getColor(R.color.button_color));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.card_background_dark));
            premiumText.setTextColor(context.getResources().getColor(R.color.white));
        }
    }
}
