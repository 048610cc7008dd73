/*
 * Drives the home top bar's two cards, menu and share. The constructor finds the icons and cards,
 * attaches MenuOpenListener and ForwardClickListener, which both read this object's host, and then
 * calls refresh. refresh re-reads theme and language from AppConfig: Farsi puts the menu card at
 * the right edge and the share card at the left, other languages the reverse. Light theme uses
 * white cards with the plain icons; any other theme uses dark backgrounds with the _dark icons.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.contract.tag.ConnectionTag;
import app.enums.Language;
import app.enums.Theme;

public class TopBarView {

    public View view;
    public Context context;
    public ConnectionTag host;
    public ImageView menuIcon;
    public ImageView forwardIcon;
    public CardView forwardCard;
    public CardView menuCard;
    public Theme theme;

    public TopBarView(Context context, View layout, ConnectionTag host) {
        this.view = layout;
        this.host = host;
        this.context = context;
        menuIcon = view.findViewById(R.id.menu);
        forwardIcon = view.findViewById(R.id.forward);
        forwardCard = view.findViewById(R.id.forwardApp);
        menuCard = view.findViewById(R.id.cardMenu);
        menuCard.setOnClickListener(new MenuOpenListener(this));
        forwardCard.setOnClickListener(new ForwardClickListener(this));
        // Called last because refresh uses the cards and icons looked up above.
        refresh();
    }

    public void refresh() {
        theme = AppConfig.getInstance().theme;

        if (AppConfig.getInstance().language == Language.Farsi) {

            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) menuCard.getLayoutParams();
            // refresh runs again after a language change, so the opposite parent rule is removed
            // first; a card holding both ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT would be
            // stretched across the bar.
            rootParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rootParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            menuCard.setLayoutParams(rootParams);



            RelativeLayout.LayoutParams rootParams2 = (RelativeLayout.LayoutParams) forwardCard.getLayoutParams();
            rootParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rootParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            forwardCard.setLayoutParams(rootParams2);


        } else {


            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) menuCard.getLayoutParams();
            rootParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rootParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            menuCard.setLayoutParams(rootParams);



            // Mirror of the Farsi branch: the share card moves to the right edge and loses its
            // left alignment.
            RelativeLayout.LayoutParams rootParams2 = (RelativeLayout.LayoutParams) forwardCard.getLayoutParams();
            rootParams2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rootParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            forwardCard.setLayoutParams(rootParams2);



        }
        // Only Theme.light selects the plain icons and white cards; every other theme value takes
        // the dark set.
        if (theme == Theme.light) {
            menuIcon.setImageResource(R.drawable.ic_menu_2);
            forwardIcon.setImageResource(R.drawable.ic_share);
            forwardCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            menuCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            menuIcon.setImageResource(R.drawable.ic_menu_2_dark);
            forwardIcon.setImageResource(R.drawable.ic_share_dark);
            forwardCard.setCardBackgroundColor(context.getResources().getColor(R.color.background_dark));
            menuCard.setCardBackgroundColor(context.getResources().getColor(R.color.background_dark));

        }

    }

}
