/*
 * Binds the home screen's connection-detail card (selected server and selected protocol) to the
 * current AppConfig state. The constructor looks up the card's views, gives both cards click
 * listeners that receive this holder, and then calls refresh. refresh re-reads theme, language,
 * selected server and selected protocol from the AppConfig singleton and rewrites texts,
 * RelativeLayout rules, the flag image and colors. HomeController calls refresh on an existing
 * holder rather than building a new one, so refresh must give the same result however many times
 * it runs, whichever language was applied before.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lannodor.vpn.R;

import com.squareup.picasso.Picasso;

import app.contract.tag.ConnectionTag;
import app.model.ProtocolItem;
import app.model.ServerItem;
import app.model.SignalBars;
import app.config.AppConfig;
import app.enums.Language;
import app.enums.Theme;

public class ConnectionDetailHolder {
    /**
     * powerView is the view the SignalBars instance draws into; its horizontal position is moved
     * by refresh according to language.
     */
    public View view, powerView;
    public Context context;
    public ConnectionTag host;
    public TextView serverNameText, protocolValueText, serverTitleText, protocolTitleText;
    public ServerItem server;
    public SignalBars powerButton;
    public CardView protocolCard, serverCard;
    public Theme theme;
    public ImageView flagImage,pinImage;
    public RelativeLayout flagLayout;

    public ConnectionDetailHolder(Context context, View layout, ConnectionTag host) {
        this.view = layout;
        this.host = host;
        this.context = context;
        powerView = view.findViewById(R.id.powerView);
        flagImage = view.findViewById(R.id.img_flag);
        serverNameText = view.findViewById(R.id.txt_serverName);
        // Must come after powerView is looked up, since SignalBars is built on that view.
        powerButton = new SignalBars(powerView);
        flagLayout = view.findViewById(R.id.rel_flag);
        serverTitleText = view.findViewById(R.id.serverTitle);
        protocolTitleText = view.findViewById(R.id.protocolTitle);
        protocolValueText = view.findViewById(R.id.txt_selected_protocol);
        pinImage=view.findViewById(R.id.img_pin);
        protocolCard = view.findViewById(R.id.card_protocol);
        serverCard = view.findViewById(R.id.card_server_fa);
        serverCard.setOnClickListener(new ServerClickListener(this));
        protocolCard.setOnClickListener(new ProtocolClickListener(this));
        // Runs last because refresh touches every view field assigned above.
        refresh();
    }

    public void refresh() {
        theme = AppConfig.getInstance().theme;
        // server can be null when no entry matches ServerItem.selectedCountryId; the null checks
        // further down then leave the name text and flag image as they were.
        server = AppConfig.getInstance().getServer(ServerItem.selectedCountryId);

        // Farsi gets a right-to-left row: pin at the right edge, flag left of the pin, name
        // between powerView and flag, powerView at the left edge.
        if (AppConfig.getInstance().language == Language.Farsi) {
            serverTitleText.setText(R.string.server_fa);
            protocolTitleText.setText(R.string.protocol_fa);
            if (server != null) {
                serverNameText.setText(server.countryName);
            }

            RelativeLayout.LayoutParams pinParams = (RelativeLayout.LayoutParams) pinImage.getLayoutParams();
            // Layout params keep their rules between refresh calls, so the opposite rule is
            // removed first; with both ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT set,
            // RelativeLayout would stretch the pin across the row after a language switch.
            pinParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            pinParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pinParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._6sdp), 0);
            pinImage.setLayoutParams(pinParams);

            RelativeLayout.LayoutParams flagParams = (RelativeLayout.LayoutParams) flagLayout.getLayoutParams();
            flagParams.removeRule(RelativeLayout.RIGHT_OF);
            flagParams.addRule(RelativeLayout.LEFT_OF, R.id.img_pin);
            flagParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._8sdp), 0);
            flagLayout.setLayoutParams(flagParams);

            // Both horizontal anchors are cleared and re-added so the name stays bounded on each
            // side by powerView and the flag, whatever the previous language left behind.
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) serverNameText.getLayoutParams();
            textParams.removeRule(RelativeLayout.RIGHT_OF);
            textParams.removeRule(RelativeLayout.LEFT_OF);

            textParams.addRule(RelativeLayout.RIGHT_OF, R.id.powerView);
            textParams.addRule(RelativeLayout.LEFT_OF, R.id.rel_flag);

            textParams.setMargins((int) context.getResources().getDimension(R.dimen._1sdp), 0, (int) context.getResources().getDimension(R.dimen._8sdp), 0);
            serverNameText.setLayoutParams(textParams);


            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) powerView.getLayoutParams();
            rootParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rootParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            powerView.setLayoutParams(rootParams);
            //POWER
            powerButton.setScale(1);


        } else {
            // Any language other than Farsi gets the mirrored left-to-right row with the same four
            // views.
            serverTitleText.setText(R.string.server_en);
            protocolTitleText.setText(R.string.protocol_en);
            if (server != null) {
                // The two branches read different fields: countryName for Farsi, country here.
                serverNameText.setText(server.country);
            }

            RelativeLayout.LayoutParams pinParams = (RelativeLayout.LayoutParams) pinImage.getLayoutParams();
            pinParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pinParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            pinParams.setMargins((int) context.getResources().getDimension(R.dimen._6sdp), 0, 0, 0);
            pinImage.setLayoutParams(pinParams);

            RelativeLayout.LayoutParams flagParams = (RelativeLayout.LayoutParams) flagLayout.getLayoutParams();
            flagParams.removeRule(RelativeLayout.LEFT_OF);
            flagParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_pin);
            // Right margin of _1sdp keeps a small gap between the flag and the name text, which is
            // anchored right of rel_flag below.
            flagParams.setMargins((int) context.getResources().getDimension(R.dimen._8sdp), 0, (int) context.getResources().getDimension(R.dimen._1sdp), 0);
            flagLayout.setLayoutParams(flagParams);

            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) serverNameText.getLayoutParams();
            textParams.removeRule(RelativeLayout.LEFT_OF);
            textParams.removeRule(RelativeLayout.RIGHT_OF);
            textParams.addRule(RelativeLayout.LEFT_OF, R.id.powerView);
            textParams.addRule(RelativeLayout.RIGHT_OF, R.id.rel_flag);
            textParams.setMargins((int) context.getResources().getDimension(R.dimen._8sdp), 0, 0, 0);
            serverNameText.setLayoutParams(textParams);


            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) powerView.getLayoutParams();
            rootParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rootParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            powerView.setLayoutParams(rootParams);

            //POWER
            powerButton.setScale(-1);


        }
        // This picks the protocol whose id equals ProtocolItem.selectedId. If none matches, it
        // falls back to the first entry, so protocolItems must never be empty or get(0) throws.
        ProtocolItem selected = null;
        for (ProtocolItem itemI : AppConfig.getInstance().protocolItems) {
            if (itemI.id == ProtocolItem.selectedId) {
                selected = itemI;
                break;
            }
        }
        if (selected == null) {
            selected = AppConfig.getInstance().protocolItems.get(0);

        }
        // selected is never null here because of the get(0) fallback, so name is always set from
        // some entry.
        protocolValueText.setText(selected.name);

        // server.name is what Picasso loads into the flag image; noFade shows it without a
        // transition and the null callback means load failures are not reported here.
        if (server != null && server.name != null) {
            Picasso.get().load(server.name).noFade().into(flagImage, null);
        }
        // Only Theme.light gets light cards with button-colored text; any other theme value falls
        // to the dark cards with light text.
        if (theme == Theme.light) {
            serverCard.setCardBackgroundColor(context.getResources().getColor(R.color.card_background_light));
            protocolCard.setCardBackgroundColor(context.getResources().getColor(R.color.card_background_light));
            serverNameText.setTextColor(context.getResources().getColor(R.color.button_color));
            protocolValueText.setTextColor(context.getResources().getColor(R.color.button_color));

        } else {
            serverCard.setCardBackgroundColor(context.getResources().getColor(R.color.card_background_dark));
            protocolCard.setCardBackgroundColor(context.getResources().getColor(R.color.card_background_dark));
            serverNameText.setTextColor(context.getResources().getColor(R.color.card_background_light));
            protocolValueText.setTextColor(context.getResources().getColor(R.color.card_background_light));

        }
        // powerButton is assigned in the constructor before the first refresh, so updateBars runs
        // on every call.
        if (powerButton != null)
            powerButton.updateBars();


    }

}
