/*
 * Binds a list of ServerItem groups into RecyclerView rows. Each row shows a status pin, a flag
 * that Picasso loads from the item's name field, a localized title, a count, and a nested vertical
 * list of the group's servers built by ServerListAdapter. CountryAdapter creates one
 * CountryViewHolder per row and hands binding to it; bind reads language and theme from the
 * AppConfig singleton on each call, so changes to either appear as rows are rebound. Tapping a row
 * goes to CountryFlagToggleListener, which shows or hides the nested list. ServerSelectListener
 * reaches back through the holder's adapter field to refresh this adapter after a server is
 * picked.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CountryListener;
import app.contract.ResultCallback;
import app.config.AppConfig;
import app.model.ServerItem;
import app.enums.Language;
import app.enums.PlanType;
import app.enums.Theme;

import com.lannodor.vpn.R;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Stored by reference, not copied; getItemCount and bind read it directly, so whoever changes
     * the list must call notifyDataSetChanged afterwards.
     */
    public List<ServerItem> countries;
    /**
     * Passed unchanged to every ServerListAdapter that bind creates.
     */
    public PlanType listener;
    /**
     * Kept for ServerSelectListener, which reaches it through a holder's adapter field after a
     * server is picked.
     */
    public CountryListener serverListener;


    public CountryAdapter(Context context, List<ServerItem> countries, CountryListener serverListener, PlanType listener) {
        this.context = context;
        this.countries = countries;
        this.listener = listener;
        this.serverListener = serverListener;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed so the inflated root gets layout params generated from it, while
        // attachToRoot false leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.country_item, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((CountryViewHolder) holder).bind(position);
    }

    /**
     * Implements ResultCallback so it can be given to ServerListAdapter as the fourth constructor
     * argument; ServerSelectListener later casts the server adapter's serverSelectionListener back
     * to this type.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder implements ResultCallback {
        // Enclosing adapter, read by the click listeners
        public final CountryAdapter adapter = CountryAdapter.this;
        public RelativeLayout flagLayout;
        public ImageView pinImage, flagImage, backgroundImage;
        public TextView nameText, serverCountText;
        public ServerListAdapter serversAdapter;
        public RecyclerView serversList;
        public View itemView;


        public CountryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            flagLayout = itemView.findViewById(R.id.rel_flag);
            flagImage = itemView.findViewById(R.id.img_flag);
            backgroundImage = itemView.findViewById(R.id.back_flag);
            pinImage = itemView.findViewById(R.id.countryPin);
            nameText = itemView.findViewById(R.id.txtCountryName);
            serverCountText = itemView.findViewById(R.id.serverCount);
            serversList = itemView.findViewById(R.id.recycler_servers_item);
        }

        /**
         * Runs on every bind, including a recycled holder, so each branch below sets every
         * property it touches instead of relying on the inflated defaults.
         */
        public void bind(final int position) {
            Language language = AppConfig.getInstance().language;
            final ServerItem country = countries.get(position);
            // Green marks the country whose ping equals the selected group stored in
            // ServerItem.selectedCountryId; all others are gray.
            if (country.ping == ServerItem.selectedCountryId) {
                // For example, with selectedCountryId 7, only the group whose ping is 7 gets the
                // green circle.
                pinImage.setImageResource(R.drawable.circle_green);

            } else {
                pinImage.setImageResource(R.drawable.circle_gray);

            }
            // Picasso loads the flag asynchronously from the string in name; noFade skips the
            // fade-in, and the null callback means the load result is not observed.
            Picasso.get().load(country.name).noFade().into(flagImage, null);
            // Farsi shows countryName; every other language shows country.
            if (language == Language.Farsi) {
                nameText.setText(country.countryName);
            } else {
                nameText.setText(country.country);
            }
            // Mirror the row for right-to-left text
            if (language == Language.Farsi) {

                // In right-to-left order the pin moves to the right edge with a 6sdp right margin,
                // the flag sits left of the pin with 8sdp, the name sits left of the flag with
                // 8sdp, and the count moves to the left edge with a 4sdp left margin.
                RelativeLayout.LayoutParams countryPinImage_layoutParams = (RelativeLayout.LayoutParams) (pinImage.getLayoutParams());
                countryPinImage_layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                countryPinImage_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                countryPinImage_layoutParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._6sdp), 0);
                pinImage.setLayoutParams(countryPinImage_layoutParams);

                RelativeLayout.LayoutParams countryFlagImage_layoutParams = (RelativeLayout.LayoutParams) (flagLayout.getLayoutParams());
                countryFlagImage_layoutParams.removeRule(RelativeLayout.RIGHT_OF);
                countryFlagImage_layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.countryPin);
                countryFlagImage_layoutParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._8sdp), 0);
                flagLayout.setLayoutParams(countryFlagImage_layoutParams);

                RelativeLayout.LayoutParams txtCountryName_layoutParams = (RelativeLayout.LayoutParams) (nameText.getLayoutParams());
                txtCountryName_layoutParams.removeRule(RelativeLayout.RIGHT_OF);
                txtCountryName_layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rel_flag);
                txtCountryName_layoutParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._8sdp), 0);
                nameText.setLayoutParams(txtCountryName_layoutParams);


                RelativeLayout.LayoutParams serverCount_layoutParams = (RelativeLayout.LayoutParams) (serverCountText.getLayoutParams());
                serverCount_layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                serverCount_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                serverCount_layoutParams.setMargins((int) context.getResources().getDimension(R.dimen._4sdp), 0, 0, 0);
                serverCountText.setLayoutParams(serverCount_layoutParams);


            } else {

                // Left-to-right mirror of the block above. Each branch removes the rule the other
                // branch adds and sets all four margins, so a holder bound once in each language
                // never keeps both parent alignments or both LEFT_OF and RIGHT_OF.
                RelativeLayout.LayoutParams countryPinImage_layoutParams = (RelativeLayout.LayoutParams) (pinImage.getLayoutParams());
                countryPinImage_layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                countryPinImage_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                countryPinImage_layoutParams.setMargins((int) context.getResources().getDimension(R.dimen._6sdp), 0, 0, 0);
                pinImage.setLayoutParams(countryPinImage_layoutParams);


                RelativeLayout.LayoutParams countryFlagImage_layoutParams = (RelativeLayout.LayoutParams) (flagLayout.getLayoutParams());
                countryFlagImage_layoutParams.removeRule(RelativeLayout.LEFT_OF);
                countryFlagImage_layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.countryPin);
                countryFlagImage_layoutParams.setMargins((int) context.getResources().getDimension(R.dimen._8sdp), 0, 0, 0);
                flagLayout.setLayoutParams(countryFlagImage_layoutParams);


                RelativeLayout.LayoutParams txtCountryName_layoutParams = (RelativeLayout.LayoutParams) (nameText.getLayoutParams());
                txtCountryName_layoutParams.removeRule(RelativeLayout.LEFT_OF);
                txtCountryName_layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rel_flag);
                txtCountryName_layoutParams.setMargins((int) context.getResources().getDimension(R.dimen._8sdp), 0, 0, 0);
                nameText.setLayoutParams(txtCountryName_layoutParams);

                RelativeLayout.LayoutParams serverCount_layoutParams = (RelativeLayout.LayoutParams) (serverCountText.getLayoutParams());
                serverCount_layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                serverCount_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                serverCount_layoutParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._4sdp), 0);
                serverCountText.setLayoutParams(serverCount_layoutParams);
            }
            // A new listener replaces the previous one on each bind and toggles only this holder's
            // serversList.
            itemView.setOnClickListener(new CountryFlagToggleListener(this));
            // Light theme uses button_color text with the light background drawable; any other
            // theme value gets white text and the dark background.
            if (AppConfig.getInstance().theme == Theme.light) {

                nameText.setTextColor(context.getResources().getColor(R.color.button_color));
                serverCountText.setTextColor(context.getResources().getColor(R.color.button_color));
                backgroundImage.setBackground(context.getResources().getDrawable(R.drawable.background_counttry_upper_light));
            } else {
                nameText.setTextColor(context.getResources().getColor(R.color.white));
                serverCountText.setTextColor(context.getResources().getColor(R.color.white));
                backgroundImage.setBackground(context.getResources().getDrawable(R.drawable.background_country_upper_dark));
            }

            // A new ServerListAdapter and LinearLayoutManager are made on every bind, so the
            // nested list is rebuilt from the current country whenever this row rebinds.
            serversAdapter = new ServerListAdapter(context, country, listener, this);
            country.entries.size();
            LinearLayoutManager servers_recyclerView_linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            serversList.setLayoutManager(servers_recyclerView_linearLayoutManager);
            serversList.setAdapter(serversAdapter);

            // The count comes from the nested adapter, so it matches the rows it shows; five items
            // give the text "5". Adding "" turns the int into a String, which matters because
            // setText(int) would treat the number as a resource id.
            serverCountText.setText(serversAdapter.getItemCount() + "");
        }
    }
}
