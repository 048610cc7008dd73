/*
 * Sets up the account screen from a root view in one pass. The constructor looks up each child
 * view, wires the back and theme buttons to listeners that act on the activity reference, and then
 * applies three blocks in a fixed order. The language block sets texts, gravity and left or right
 * anchoring. The theme block sets colors, icons and which action button shows. The premium block
 * runs last and decides crown, line and text visibility, rewriting buttonText. All of this happens
 * only in the constructor, so a later change to AppConfig or premium takes effect only with a new
 * AccountView.
 */
package app.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.nikartm.button.FitButton;
import com.lannodor.vpn.R;

import app.contract.tag.ServerTag;
import app.config.AppConfig;
import app.enums.Language;
import app.enums.Theme;

public class AccountView {

    public FitButton darkButton;
    public FitButton lightButton;
    public View rootView;

    public TextView accountTypeText;
    public ImageView premiumCrown;
    /**
     * Read only by the constructor's last block; it is still false there, so a newly built view
     * takes the non-premium branch.
     */
    public Boolean premium = false;
    public LinearLayout premiumLayout;
    public ImageView buttonCrown;
    public TextView buttonText;

    public RelativeLayout emailLine;
    public TextView emailText;

    public RelativeLayout expiryLine;
    public TextView expiryDateText;

    public TextView emailTitleText;
    public TextView validUntilText;
    public TextView accountTypeTitleText;
    public ImageView backButton;
    public TextView titleText;

    public Context context;

    /**
     * Used only as a null check and a cast target: the click listeners cast it to AccountActivity,
     * so a non-null value of another type throws ClassCastException on click.
     */
    public ServerTag activity;

    public AccountView(Context context, View accountView, ServerTag activity) {
        rootView = accountView;
        this.context = context;
        this.activity = activity;
        // Each lookup is cast to its field's type, so a layout whose ID belongs to another widget
        // type throws ClassCastException here.
        darkButton = rootView.findViewById(R.id.fbtn_dark);
        lightButton = rootView.findViewById(R.id.fbtn_light);
        accountTypeText = rootView.findViewById(R.id.accountType);
        premiumCrown = rootView.findViewById(R.id.premiumCrowm);
        buttonCrown = rootView.findViewById(R.id.buttonCrown);
        premiumLayout = rootView.findViewById(R.id.LineralPremium);
        buttonText = rootView.findViewById(R.id.buttonText);

        emailLine = rootView.findViewById(R.id.emailLine);
        emailText = rootView.findViewById(R.id.email);

        expiryLine = rootView.findViewById(R.id.expierLine);
        expiryDateText = rootView.findViewById(R.id.expierDate);

        emailTitleText = rootView.findViewById(R.id.emailTitle);
        validUntilText = rootView.findViewById(R.id.validUntil);
        accountTypeTitleText = rootView.findViewById(R.id.accountTypeTitle);
        backButton = rootView.findViewById(R.id.back);
        titleText = rootView.findViewById(R.id.title);

        // The dark and light buttons share one action. Only one of them is visible for each theme,
        // so tapping the visible one calls showDialog.
        backButton.setOnClickListener(new BackClickListener(this));
        darkButton.setOnClickListener(new AccountActionClickListener(this));
        lightButton.setOnClickListener(new SecondAccountActionClickListener(this));


        // Farsi right-aligns the labels and anchors the back button, expiry line and email line to
        // the right edge; setScaleX(-1) mirrors the back arrow so it points the other way.
        if (AppConfig.getInstance().language == Language.Farsi) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            // The opposite parent-alignment rule is removed first, because a view held to both
            // edges would be stretched across its parent.
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            backButton.setLayoutParams(lp);
            backButton.setScaleX(-1);

            titleText.setText(R.string.account_fa);
            titleText.setGravity(Gravity.RIGHT);

            accountTypeTitleText.setText(R.string.account_title_type_fa);
            accountTypeTitleText.setGravity(Gravity.RIGHT);

            validUntilText.setText(R.string.valid_until_fa);
            validUntilText.setGravity(Gravity.RIGHT);

            emailTitleText.setText(R.string.email_fa);
            emailTitleText.setGravity(Gravity.RIGHT);

            expiryDateText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            lp = (RelativeLayout.LayoutParams) expiryLine.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            expiryLine.setLayoutParams(lp);

            emailText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            lp = (RelativeLayout.LayoutParams) emailLine.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            emailLine.setLayoutParams(lp);

            // Farsi leaves premiumLayout and buttonText at scale 1 while the English branch flips
            // both with -1; the buttonText set here is replaced by the premium block below.
            premiumLayout.setScaleX(1);
            buttonText.setScaleX(1);
            buttonText.setText(R.string.get_premium_fa);
            accountTypeText.setGravity(Gravity.RIGHT);
        } else {
            // English mirrors the Farsi block: left gravity, left-edge anchors, and the back arrow
            // back at scale 1.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            backButton.setLayoutParams(lp);
            backButton.setScaleX(1);

            titleText.setText(R.string.account_en);
            titleText.setGravity(Gravity.LEFT);

            accountTypeTitleText.setText(R.string.account_title_type_en);
            accountTypeTitleText.setGravity(Gravity.LEFT);

            validUntilText.setText(R.string.valid_until_en);
            validUntilText.setGravity(Gravity.LEFT);

            emailTitleText.setText(R.string.email_en);
            emailTitleText.setGravity(Gravity.LEFT);

            expiryDateText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            lp = (RelativeLayout.LayoutParams) expiryLine.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            expiryLine.setLayoutParams(lp);


            emailText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            lp = (RelativeLayout.LayoutParams) emailLine.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            emailLine.setLayoutParams(lp);


            premiumLayout.setScaleX(-1);
            buttonText.setScaleX(-1);
            buttonText.setText(R.string.get_premium_en);
            accountTypeText.setGravity(Gravity.LEFT);
        }


        // Any theme other than light falls through to the dark colors and icons.
        if (AppConfig.getInstance().theme == Theme.light) {
            rootView.setBackgroundColor(context.getResources().getColor(R.color.background_light));
            backButton.setImageResource(R.drawable.ic_back);
            titleText.setTextColor(context.getResources().getColor(R.color.text_color));
            validUntilText.setTextColor(context.getResources().getColor(R.color.text_color));
            accountTypeTitleText.setTextColor(context.getResources().getColor(R.color.text_color));
            emailTitleText.setTextColor(context.getResources().getColor(R.color.text_color));
            accountTypeText.setTextColor(context.getResources().getColor(R.color.button_color));
            emailText.setTextColor(context.getResources().getColor(R.color.button_color));
            expiryDateText.setTextColor(context.getResources().getColor(R.color.button_color));
            premiumCrown.setImageResource(R.drawable.ic_crown_button_color);
            expiryLine.setBackgroundColor(context.getResources().getColor(R.color.button_color));
            emailLine.setBackgroundColor(context.getResources().getColor(R.color.button_color));
            // Light theme shows only lightButton; the dark branch swaps the two buttons.
            lightButton.setVisibility(View.VISIBLE);
            darkButton.setVisibility(View.GONE);
            buttonText.setTextColor(context.getResources().getColor(R.color.button_color));
            buttonCrown.setImageResource(R.drawable.ic_crown_button_color);

        } else {
            rootView.setBackgroundColor(context.getResources().getColor(R.color.background_dark));
            backButton.setImageResource(R.drawable.ic_back_white);
            titleText.setTextColor(context.getResources().getColor(R.color.white));
            validUntilText.setTextColor(context.getResources().getColor(R.color.disable_dark_text));
            accountTypeTitleText.setTextColor(context.getResources().getColor(R.color.disable_dark_text));
            emailTitleText.setTextColor(context.getResources().getColor(R.color.disable_dark_text));
            accountTypeText.setTextColor(context.getResources().getColor(R.color.white));
            expiryDateText.setTextColor(context.getResources().getColor(R.color.white));
            emailText.setTextColor(context.getResources().getColor(R.color.white));
            emailLine.setBackgroundColor(context.getResources().getColor(R.color.white));
            premiumCrown.setImageResource(R.drawable.ic_crown);
            expiryLine.setBackgroundColor(context.getResources().getColor(R.color.white));
            lightButton.setVisibility(View.GONE);
            darkButton.setVisibility(View.VISIBLE);

            buttonText.setTextColor(context.getResources().getColor(R.color.white));
            buttonCrown.setImageResource(R.drawable.ic_crown);
        }


        // Runs after the language block, so the buttonText chosen here, recharge or get-premium,
        // wins over the one set earlier.
        if (premium) {
            premiumCrown.setVisibility(View.VISIBLE);
            buttonCrown.setVisibility(View.GONE);
            if (AppConfig.getInstance().language == Language.Farsi) {
                buttonText.setText(R.string.recharge_fa);
            } else {
                buttonText.setText(R.string.recharge_en);
            }

            // Premium hides both emailLine and expiryLine but still fills their text views.
            emailLine.setVisibility(View.GONE);
            emailText.setText("user@account.example");

            expiryLine.setVisibility(View.GONE);
            expiryDateText.setText("98/07/03");


        } else {
            premiumCrown.setVisibility(View.GONE);
            buttonCrown.setVisibility(View.VISIBLE);

            if (AppConfig.getInstance().language == Language.Farsi) {
                buttonText.setText(R.string.get_premium_fa);

            } else {
                buttonText.setText(R.string.get_premium_en);

            }

            // Free accounts keep emailLine and expiryLine visible but hide emailText and
            // expiryDateText.
            emailLine.setVisibility(View.VISIBLE);
            emailText.setVisibility(View.GONE);
            expiryLine.setVisibility(View.VISIBLE);
            expiryDateText.setVisibility(View.GONE);


            // accountTypeText is set only on this free path; the premium branch leaves whatever
            // text the layout gave it.
            if (AppConfig.getInstance().language == Language.Farsi) {
                accountTypeText.setText(R.string.free_fa);
            } else {
                accountTypeText.setText(R.string.free_en);
            }
        }
    }


}
