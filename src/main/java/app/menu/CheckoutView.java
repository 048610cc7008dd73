/*
 * Binds an existing checkout layout's views, mirrors that layout for Farsi (right-to-left) or
 * English (left-to-right), fills the payment spinner with language-specific options and applies
 * light or dark colors. The constructor does all setup in a fixed order: it looks up the views,
 * attaches the listeners, mirrors the layout, selects the first payment option, calls refreshTexts
 * to write the title, subtitle and price, and finally sets the colors. refreshTexts rereads the
 * spinner's selected index and the server record on every call. groupDigits adds comma grouping to
 * the rial amounts.
 */
package app.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.skydoves.powerspinner.SpinnerGravity;
import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.contract.tag.ProtocolTag;
import app.enums.Language;
import app.enums.Theme;
import app.model.ServerRecord;

import java.util.Locale;

/**
 * Every bound view is kept in a public field; each is looked up once in the constructor and stays
 * tied to the rootView passed there.
 */
public class CheckoutView {

    public Context context;
    public View rootView;
    public ImageView backButton;
    public TextView titleText, subtitleText;
    public PowerSpinnerView paySpinner;
    public TextView priceText;
    /**
     * refreshTexts builds its texts from these members: host for the Farsi title, region for the
     * English title, port as the rial amount and load as the dollar amount.
     */
    public ServerRecord server;
    public RelativeLayout payRow, emailRow, passRow, phoneRow;
    public ImageView phoneIcon, passIcon, payIcon, emailIcon;
    public EditText phoneInput, emailInput, passInput;
    public TextView titleEmail,  titlePhone,  titlePass, titlePay;
    /**
     * This is a boxed flag, and refreshTexts unboxes it with !isRecharge, so the constructor must
     * not receive null or that call throws NullPointerException. True selects the recharge texts
     * with a visible subtitle; false selects the purchase texts with the subtitle hidden.
     */
    public Boolean isRecharge=false;
    public ProtocolTag listener;


    /**
     * Preconditions: rootView must contain every id looked up below, because findViewById gives
     * null for a missing id and the first call on that field then throws. The back button, the
     * icons, the inputs and the spinner must sit directly in a RelativeLayout, because their
     * layout params are cast to RelativeLayout.LayoutParams and the cast otherwise throws
     * ClassCastException.
     */
    public CheckoutView(Context context, View rootView, Boolean isRecharge, ServerRecord server, ProtocolTag listener) {

        this.context=context;
        this.rootView=rootView;
        this.isRecharge=isRecharge;
        this.server=server;
        this.listener=listener;

        titlePhone=rootView.findViewById(R.id.topTitlePhone);
        titlePass=rootView.findViewById(R.id.topTilePass);
        payRow=rootView.findViewById(R.id.rel_pay);
        emailRow=rootView.findViewById(R.id.rel_email);
        phoneRow=rootView.findViewById(R.id.rel_phone);
        passRow=rootView.findViewById(R.id.rel_pass);
        paySpinner=rootView.findViewById(R.id.spinner3);
        payIcon=rootView.findViewById(R.id.img_pay);

        backButton = rootView.findViewById(R.id.back);

        phoneIcon=rootView.findViewById(R.id.img_phone);
        emailIcon=rootView.findViewById(R.id.img_email);

        titleText = rootView.findViewById(R.id.title);
        subtitleText = rootView.findViewById(R.id.subtitle);

        titleEmail = rootView.findViewById(R.id.topTitleEmail);

        passIcon=rootView.findViewById(R.id.img_pass);

        titlePay = rootView.findViewById(R.id.topTilePay);

        priceText = rootView.findViewById(R.id.price);

        phoneInput = rootView.findViewById(R.id.tvPhoneNumber);

        emailInput = rootView.findViewById(R.id.tvEmail);

        passInput = rootView.findViewById(R.id.tvPass);
        // Both handlers receive this instance. They are registered before the spinner gets its
        // items and its first selection below.
        backButton.setOnClickListener(new BuyBackClickListener(this));


        paySpinner.setOnSpinnerItemSelectedListener(new FragmentResultCallback(this));


        // Language and theme are read once here, so a later change in AppConfig does not redo the
        // mirroring or the colors of this view. refreshTexts, however, reads the language again on
        // each call.
        AppConfig config=AppConfig.getInstance();

        // Each row is mirrored the same way in the Farsi branch: the icon is pinned to the
        // parent's right edge with a right margin of _16sdp, and the field sits to the icon's left
        // and stretches to the parent's left edge.
        if (config.language == Language.Farsi) {
            // The opposite rule is removed before the new one is added. If RelativeLayout kept
            // both parent alignments, it would stretch the button across the row instead of moving
            // it.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            backButton.setLayoutParams(params);
            // A horizontal scale of -1 flips the back icon for right-to-left reading; the English
            // branch resets it to 1.
            backButton.setScaleX(-1);

            titleText.setGravity(Gravity.RIGHT);
            subtitleText.setGravity(Gravity.RIGHT);

            RelativeLayout.LayoutParams phoneParams = (RelativeLayout.LayoutParams) phoneIcon.getLayoutParams();
            phoneParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            phoneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // getDimension returns pixels as a float, and the cast drops the fraction. setMargins
            // replaces all four margins, so any left margin from the XML is cleared.
            phoneParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._16sdp), 0);
            phoneIcon.setLayoutParams(phoneParams);

            RelativeLayout.LayoutParams phoneInputParams = (RelativeLayout.LayoutParams) phoneInput.getLayoutParams();
            // RIGHT_OF is dropped before LEFT_OF is added, so the input is not constrained to both
            // sides of the same icon.
            phoneInputParams.removeRule(RelativeLayout.RIGHT_OF); // Remove old rule
            phoneInputParams.addRule(RelativeLayout.LEFT_OF, R.id.img_phone);
            // Swapping ALIGN_PARENT_RIGHT for ALIGN_PARENT_LEFT makes the field span from the
            // parent's left edge to the icon.
            phoneInputParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            phoneInputParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            phoneInput.setLayoutParams(phoneInputParams);
            phoneInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            phoneInput.setHint(R.string.phone_hint_fa);

            RelativeLayout.LayoutParams emailParams = (RelativeLayout.LayoutParams) emailIcon.getLayoutParams();
            emailParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            emailParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            emailParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._16sdp), 0);
            emailIcon.setLayoutParams(emailParams);


            RelativeLayout.LayoutParams emailInputParams = (RelativeLayout.LayoutParams) emailInput.getLayoutParams();
            emailInputParams.removeRule(RelativeLayout.RIGHT_OF); // Remove old rule
            emailInputParams.addRule(RelativeLayout.LEFT_OF, R.id.img_email);
            emailInputParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            emailInputParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            emailInput.setLayoutParams(emailInputParams);
            emailInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            emailInput.setHint(R.string.email_hint_fa);

            titlePhone.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            titlePhone.setText(R.string.phone_hint_fa);

            titlePass.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            titlePass.setText(R.string.pass_hint_fa);

            RelativeLayout.LayoutParams passParams = (RelativeLayout.LayoutParams) passIcon.getLayoutParams();
            passParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            passParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            passParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._16sdp), 0);
            passIcon.setLayoutParams(passParams);


            RelativeLayout.LayoutParams passInputParams = (RelativeLayout.LayoutParams) passInput.getLayoutParams();
            passInputParams.removeRule(RelativeLayout.RIGHT_OF); // Remove old rule
            passInputParams.addRule(RelativeLayout.LEFT_OF, R.id.img_pass);
            passInputParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            passInputParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            passInput.setLayoutParams(passInputParams);
            passInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            passInput.setHint(R.string.pass_hint_fa);

            titlePay.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            titlePay.setText(R.string.pay_with_fa);

            RelativeLayout.LayoutParams payParams = (RelativeLayout.LayoutParams) payIcon.getLayoutParams();
            payParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            payParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            payParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._16sdp), 0);
            payIcon.setLayoutParams(payParams);


            RelativeLayout.LayoutParams paySpinnerParams = (RelativeLayout.LayoutParams) paySpinner.getLayoutParams();
            paySpinnerParams.removeRule(RelativeLayout.RIGHT_OF); // Remove old rule
            paySpinnerParams.addRule(RelativeLayout.LEFT_OF, R.id.img_pay);
            paySpinner.setLayoutParams(paySpinnerParams);
            paySpinner.setGravity(Gravity.RIGHT);
            // setItems replaces the spinner's entries with the Farsi array. The order of that
            // array matters: refreshTexts treats index 0 as the rial option and every other index
            // as the dollar option.
            paySpinner.setItems(R.array.pay_option_fa);
            // START puts the dropdown arrow on the start side, the reverse of the English branch's
            // END.
            paySpinner.setArrowGravity(SpinnerGravity.START);

            // select the first payment option
            paySpinner.selectItemByIndex(0);


        } else {

            // The English branch reverses each Farsi remove/add pair, so one view ends up the same
            // whichever rules the XML began with. Only this branch sets the email title's text and
            // gravity.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            backButton.setLayoutParams(params);
            backButton.setScaleX(1);

            titleText.setGravity(Gravity.LEFT);
            subtitleText.setGravity(Gravity.LEFT);

            // ✅ Update phone icon position for LTR
            RelativeLayout.LayoutParams phoneParams = (RelativeLayout.LayoutParams) phoneIcon.getLayoutParams();
            phoneParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            phoneParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // A left margin of _16sdp with zero on the other sides is the mirror image of the
            // Farsi right margin.
            phoneParams.setMargins((int) context.getResources().getDimension(R.dimen._16sdp), 0, 0, 0);
            phoneIcon.setLayoutParams(phoneParams);

            // ✅ Update phone input field for LTR
            RelativeLayout.LayoutParams phoneInputParams = (RelativeLayout.LayoutParams) phoneInput.getLayoutParams();
            phoneInputParams.removeRule(RelativeLayout.LEFT_OF); // Remove old rule
            phoneInputParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_phone); // Rule for LTR (right)
            phoneInputParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            phoneInputParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            phoneInput.setLayoutParams(phoneInputParams);
            phoneInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            phoneInput.setHint(R.string.phone_hint_en);

            // ✅ Update email icon position for LTR
            RelativeLayout.LayoutParams emailParams = (RelativeLayout.LayoutParams) emailIcon.getLayoutParams();
            emailParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            emailParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            emailParams.setMargins((int) context.getResources().getDimension(R.dimen._16sdp), 0, 0, 0);
            emailIcon.setLayoutParams(emailParams);

            // ✅ Update email input field for LTR
            RelativeLayout.LayoutParams emailInputParams = (RelativeLayout.LayoutParams) emailInput.getLayoutParams();
            emailInputParams.removeRule(RelativeLayout.LEFT_OF); // Remove old rule
            emailInputParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_email); // Rule for LTR (right)
            emailInputParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            emailInputParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            emailInput.setLayoutParams(emailInputParams);
            emailInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            emailInput.setHint(R.string.email_hint_en);

            titleEmail.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            titleEmail.setText(R.string.email_en);

            titlePhone.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            titlePhone.setText(R.string.phone_hint_en);

            titlePass.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            titlePass.setText(R.string.pass_hint_en);

            // ✅ Update password icon position for LTR
            RelativeLayout.LayoutParams passParams = (RelativeLayout.LayoutParams) passIcon.getLayoutParams();
            passParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            passParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            passParams.setMargins((int) context.getResources().getDimension(R.dimen._16sdp), 0, 0, 0);
            passIcon.setLayoutParams(passParams);

            // ✅ Update password input field for LTR
            RelativeLayout.LayoutParams passInputParams = (RelativeLayout.LayoutParams) passInput.getLayoutParams();
            passInputParams.removeRule(RelativeLayout.LEFT_OF); // Remove old rule
            passInputParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_pass); // Rule for LTR (right)
            passInputParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            passInputParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            passInput.setLayoutParams(passInputParams);
            passInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            passInput.setHint(R.string.pass_hint_en);

            titlePay.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            titlePay.setText(R.string.pay_with_en);

            // ✅ Update payment icon position for LTR
            RelativeLayout.LayoutParams payParams = (RelativeLayout.LayoutParams) payIcon.getLayoutParams();
            payParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            payParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            payParams.setMargins((int) context.getResources().getDimension(R.dimen._16sdp), 0, 0, 0);
            payIcon.setLayoutParams(payParams);

            // ✅ Update payment input field for LTR
            RelativeLayout.LayoutParams paySpinnerParams = (RelativeLayout.LayoutParams) paySpinner.getLayoutParams();
            paySpinnerParams.removeRule(RelativeLayout.LEFT_OF); // Remove old rule
            paySpinnerParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_pay); // Rule for LTR (right)
            paySpinner.setLayoutParams(paySpinnerParams);
            paySpinner.setGravity(Gravity.LEFT);
            // The index rule of the Farsi array applies here too: entry 0 must be the rial option,
            // or refreshTexts shows the wrong unit.
            paySpinner.setItems(R.array.pay_option_en);
            paySpinner.setArrowGravity(SpinnerGravity.END);

            // select the first payment option
            paySpinner.selectItemByIndex(0);
        }

        // This runs after item 0 is selected in either branch, so the first texts are always the
        // rial texts. The theme block below sets only colors and images, never text.
        refreshTexts();

        // Any theme other than Theme.light takes the dark branch. The light branch uses
        // button_color for entered text and text_disable for hints.
        if (config.theme== Theme.light) {
            rootView.setBackgroundColor(context.getResources().getColor(R.color.background_light));
            backButton.setImageResource(R.drawable.ic_back);
            titleText.setTextColor(context.getResources().getColor(R.color.text_color));
            payRow.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground));
            phoneRow.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground));
            passRow.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground));
            emailRow.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground));
            phoneInput.setTextColor(context.getResources().getColor(R.color.button_color));
            phoneInput.setHintTextColor(context.getResources().getColor(R.color.text_disable));
            emailInput.setTextColor(context.getResources().getColor(R.color.button_color));
            emailInput.setHintTextColor(context.getResources().getColor(R.color.text_disable));
            passInput.setTextColor(context.getResources().getColor(R.color.button_color));
            passInput.setHintTextColor(context.getResources().getColor(R.color.text_disable));
            titlePhone.setTextColor(context.getResources().getColor(R.color.text_color));
            titlePass.setTextColor(context.getResources().getColor(R.color.text_color));
            titlePay.setTextColor(context.getResources().getColor(R.color.text_color));
            titleEmail.setTextColor(context.getResources().getColor(R.color.text_color));
            payIcon.setImageResource(R.drawable.ic_pay);
            passIcon.setImageResource(R.drawable.ic_lock);
            emailIcon.setImageResource(R.drawable.ic_email);
            phoneIcon.setImageResource(R.drawable.ic_phone);
            paySpinner.setTextColor(context.getResources().getColor(R.color.button_color));
            paySpinner.setSpinnerPopupBackgroundColor(context.getResources().getColor(R.color.white));
            paySpinner.setDividerColor(context.getResources().getColor(R.color.button_color));
            paySpinner.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground));
            paySpinner.setArrowTint(context.getResources().getColor(R.color.button_color));

        } else {
            // The dark branch puts white text on dark row backgrounds and gives the titles
            // disable_dark_text instead of a normal text color.
            rootView.setBackgroundColor(context.getResources().getColor(R.color.background_dark));
            backButton.setImageResource(R.drawable.ic_back_white);
            titleText.setTextColor(context.getResources().getColor(R.color.white));

            payRow.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground_dark));
            phoneRow.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground_dark));
            passRow.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground_dark));
            emailRow.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground_dark));

            phoneInput.setTextColor(context.getResources().getColor(R.color.white));
            phoneInput.setHintTextColor(context.getResources().getColor(R.color.disable_dark_text));

            emailInput.setTextColor(context.getResources().getColor(R.color.white));
            emailInput.setHintTextColor(context.getResources().getColor(R.color.disable_dark_text));

            passInput.setTextColor(context.getResources().getColor(R.color.white));
            passInput.setHintTextColor(context.getResources().getColor(R.color.disable_dark_text));

            titlePhone.setTextColor(context.getResources().getColor(R.color.disable_dark_text));
            titlePass.setTextColor(context.getResources().getColor(R.color.disable_dark_text));
            titlePay.setTextColor(context.getResources().getColor(R.color.disable_dark_text));
            titleEmail.setTextColor(context.getResources().getColor(R.color.disable_dark_text));

            payIcon.setImageResource(R.drawable.ic_pay_dark);
            passIcon.setImageResource(R.drawable.ic_lock_dark);
            emailIcon.setImageResource(R.drawable.ic_email_dark);
            phoneIcon.setImageResource(R.drawable.ic_phone_dark);

            paySpinner.setTextColor(context.getResources().getColor(R.color.white));
            paySpinner.setSpinnerPopupBackgroundColor(context.getResources().getColor(R.color.card_background_dark));
            paySpinner.setDividerColor(context.getResources().getColor(R.color.white));
            paySpinner.setBackgroundColor(context.getResources().getColor(R.color.spinnerBackground_dark));
            paySpinner.setArrowTint(context.getResources().getColor(R.color.white));
        }



    }
    /**
     * Rewrites the title, subtitle and price from server, isRecharge, the current language and the
     * spinner's selected index; because it rereads them all, calling it again after a new
     * selection updates the texts. Precondition: server.port must parse as a long, since
     * priceTitle calls groupDigits on every call, even for English, and throws
     * NumberFormatException otherwise.
     */
    public final void refreshTexts() {

        // The language is read on every call, while only the constructor reads the theme.
        AppConfig config=AppConfig.getInstance();
        // The Farsi rial amount uses the formatted port, for example a port value passed through
        // groupDigits then followed by the rial unit string.
        String priceTitle= "پرداخت "+ groupDigits(server.port);
        // In the purchase case the subtitle is hidden and the title names the server: by host for
        // Farsi and by region for English.
        if (!isRecharge) {
            subtitleText.setVisibility(View.GONE);
            if (config.language== Language.Farsi) {
                titleText.setText("شما در حال خرید \n"+server.host+" هستید");
                // Comparing String.valueOf of the index with "0" is the same as index == 0. For
                // example, index 1 gives "1" and falls through to the dollar text.
                if(String.valueOf(paySpinner.getSelectedIndex()).equals("0")) {
                    // With port "250000" the price shows the Farsi prefix, then "250,000", then
                    // the rial unit string.
                    priceText.setText(priceTitle + " "+ context.getResources().getString(R.string.unit_rial_fa));
                }else{
                    priceText.setText("پرداخت "+server.load+" دلار");
                }
            } else {
                titleText.setText("You are buying a \n"+server.region);
                if(String.valueOf(paySpinner.getSelectedIndex()).equals("0")) {
                    // The English rial price is not grouped: port "250000" shows "Pay 250000 Rial
                    // ", trailing space included.
                    priceText.setText("Pay " + server.port + " Rial ");
                }else{
                    priceText.setText("Pay " + server.load + "$");
                }
            }
        } else {
            // In the recharge case the title and price both show the recharge string, and the
            // amount moves to the visible subtitle.
            subtitleText.setVisibility(View.VISIBLE);
            if (config.language== Language.Farsi) {
                titleText.setText(R.string.recharge_fa);
                priceText.setText(R.string.recharge_fa);
                if(String.valueOf(paySpinner.getSelectedIndex()).equals("0")) {
                    // The subtitle is the host, the recharge-amount string, the grouped rial
                    // amount, a space and the rial unit; port "1200000" appears as "1,200,000".
                    subtitleText.setText(server.host + context.getResources().getString(R.string.recharge_amount_fa) + groupDigits(server.port)+" " + context.getResources().getString(R.string.unit_rial_fa));
                }else {
                    subtitleText.setText(server.host + context.getResources().getString(R.string.recharge_amount_fa) + server.load + context.getResources().getString(R.string.unit_dollar_fa));
                }
            } else {
                titleText.setText(R.string.recharge_en);
                priceText.setText(R.string.recharge_en);
                if(String.valueOf(paySpinner.getSelectedIndex()).equals("0")) {
                    // No space is added between the grouped amount and the English unit string, so
                    // any spacing has to come from that resource.
                    subtitleText.setText(server.region + context.getResources().getString(R.string.recharge_amount_en) + groupDigits(server.port) + context.getResources().getString(R.string.unit_rial_en));
                }else{
                    subtitleText.setText(server.region + context.getResources().getString(R.string.recharge_amount_en) + server.load + context.getResources().getString(R.string.unit_dollar_en));
                }
            }
        }
    }

    /**
     * The number grouped in threes by commas: "150000" -> "150,000".
     */
    public static String groupDigits(String number) {
        // Long.parseLong accepts only an optional sign and decimal digits, so null, "", spaces,
        // "12.5" or values beyond long's range throw NumberFormatException. Locale.US fixes the
        // comma separator and ASCII digits on any device locale; for example "-4500000" gives
        // "-4,500,000".
        return String.format(Locale.US, "%,d", Long.parseLong(number));
    }
}
