/*
 * Shows the servers of one ServerItem group as RecyclerView rows. The constructor filters the
 * group's entries by plan type into the servers list, which then drives both the item count and
 * binding. onCreateViewHolder inflates server_item, and the holder picks name color and flag
 * background from the global theme using the adapter's context. onBindViewHolder sets the country
 * name, pin icon and flag image, and arranges the row left-to-right or right-to-left from the
 * global language setting. Row clicks go to a ServerSelectListener built on each bind from the
 * holder and position.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannodor.vpn.R;

import com.squareup.picasso.Picasso;

import app.contract.ResultCallback;
import app.model.ServerEntry;
import app.model.ServerItem;
import app.model.SignalBars;
import app.config.AppConfig;
import app.enums.Language;
import app.enums.PlanType;
import app.enums.Theme;

import java.util.ArrayList;
import java.util.List;

public class ServerListAdapter extends RecyclerView.Adapter {

    /**
     * Finds the row's child views once per inflated row; theme colors are set here and not in
     * binding, so a theme change only reaches rows created afterwards.
     */
    public class ServerViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, read by the click listener
        public final ServerListAdapter adapter = ServerListAdapter.this;

        public RelativeLayout flagLayout;
        public ImageView flagImage;
        public TextView serverNameText;
        public View powerView;
        public ImageView pinImage;
        public ImageView backFlagImage;
        public View itemView;
        public SignalBars serverPowerView;

        public ServerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            flagLayout = itemView.findViewById(R.id.rel_flag);
            flagImage = itemView.findViewById(R.id.img_flag);
            pinImage = itemView.findViewById(R.id.server_pin);
            powerView = itemView.findViewById(R.id.powerView);
            backFlagImage = itemView.findViewById(R.id.back_flag);
            // SignalBars wraps powerView; binding later calls its setScale with 1 or -1 depending
            // on language.
            serverPowerView = new SignalBars(powerView);


            serverNameText = itemView.findViewById(R.id.txt_serverName);


            // Reads the adapter's context field, so the adapter must hold a context before any
            // holder is built; any theme other than light gets the dark colors.
            if (AppConfig.getInstance().theme == Theme.light) {
                serverNameText.setTextColor(context.getResources().getColor(R.color.button_color));
                backFlagImage.setBackground(context.getResources().getDrawable(R.drawable.background_country_light));
            } else {
                serverNameText.setTextColor(context.getResources().getColor(R.color.white));
                backFlagImage.setBackground(context.getResources().getDrawable(R.drawable.background_country_dark));
            }
        }


    }

    public Context context;
    public ServerItem serverGroup;
    /**
     * Filtered list built once in the constructor; entries added to the group afterwards do not
     * show up here.
     */
    public List<ServerEntry> servers;
    public PlanType planType;
    public ResultCallback serverSelectionListener;

    public ServerListAdapter(Context context, ServerItem item, PlanType planType, ResultCallback serverSelectionListener) {
        this.serverSelectionListener = serverSelectionListener;
        this.context = context;
        serverGroup = item;
        this.planType = planType;
        servers = new ArrayList<>();
        // Walks every entry in order and tests each one only against the plan type, so order and
        // duplicates carry over. Example: entries with enabled [true, false, true] and a non-Free
        // plan leave servers holding entries 0 and 2.
        for (int i = 0; i < item.entries.size(); i++) {
            if (this.planType == PlanType.Free) {
                if (!(item.entries.get(i).enabled))
                    servers.add(item.entries.get(i));
            } else {
                if (item.entries.get(i).enabled)
                    servers.add(item.entries.get(i));
            }
        }


    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not the group's full entries.
        return servers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int position) {
        ServerViewHolder holder = (ServerViewHolder) _holder;

        // position indexes the filtered servers list, which matches getItemCount.
        final ServerEntry server = servers.get(position);
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // position when it is recycled.
        holder.itemView.findViewById(R.id.clickArea).setOnClickListener(new ServerSelectListener(holder, position));

        // Every row shows the same group-level name: Farsi uses countryName, any other language
        // uses country.
        if (AppConfig.getInstance().language == Language.Farsi) {
            holder.serverNameText.setText(serverGroup.countryName);
        } else {
            holder.serverNameText.setText(serverGroup.country);
        }

        // The pin is shown as active only when the entry's ping equals ServerItem.selectedServerId.
        if (server.ping == ServerItem.selectedServerId) {
            holder.pinImage.setImageResource(R.drawable.ic_pin);
        } else {
            holder.pinImage.setImageResource(R.drawable.ic_pin_disable);
        }

        // Farsi mirrors the row: pin at the right edge, flag to its left, name between flag and
        // signal bars, bars at the left edge. Each step removes the opposite rule before adding
        // its own, because RelativeLayout keeps every rule set on the params and a view held to
        // both parent edges is stretched across the row.
        if (AppConfig.getInstance().language == Language.Farsi) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.pinImage.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._6sdp), 0);
            holder.pinImage.setLayoutParams(lp);

            lp = (RelativeLayout.LayoutParams) holder.flagLayout.getLayoutParams();
            lp.removeRule(RelativeLayout.RIGHT_OF);
            lp.addRule(RelativeLayout.LEFT_OF, R.id.server_pin);
            lp.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._8sdp), 0);
            holder.flagLayout.setLayoutParams(lp);

            // Both LEFT_OF and RIGHT_OF are cleared first, so the name is anchored only between
            // rel_flag and powerView.
            lp = (RelativeLayout.LayoutParams) holder.serverNameText.getLayoutParams();
            lp.removeRule(RelativeLayout.RIGHT_OF);
            lp.removeRule(RelativeLayout.LEFT_OF);
            lp.addRule(RelativeLayout.LEFT_OF, R.id.rel_flag);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.powerView);
            lp.setMargins((int) context.getResources().getDimension(R.dimen._1sdp), 0, (int) context.getResources().getDimension(R.dimen._8sdp), 0);
            holder.serverNameText.setLayoutParams(lp);

            lp = (RelativeLayout.LayoutParams) holder.powerView.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.setMargins((int) context.getResources().getDimension(R.dimen._4sdp), 0, 0, 0);
            holder.powerView.setLayoutParams(lp);
            // The signal bars get scale 1 here; the other branch passes -1.
            holder.serverPowerView.setScale(1);

        } else {
            // Other languages: pin at the left edge, flag right of it, name between flag and
            // signal bars, bars at the right edge.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.pinImage.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.setMargins((int) context.getResources().getDimension(R.dimen._6sdp), 0, 0, 0);
            holder.pinImage.setLayoutParams(lp);

            lp = (RelativeLayout.LayoutParams) holder.flagLayout.getLayoutParams();
            lp.removeRule(RelativeLayout.LEFT_OF);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.server_pin);
            lp.setMargins((int) context.getResources().getDimension(R.dimen._8sdp), 0, 0, 0);
            holder.flagLayout.setLayoutParams(lp);

            // Clearing both horizontal rules drops any anchoring left from the layout, so only the
            // two rules added below apply.
            lp = (RelativeLayout.LayoutParams) holder.serverNameText.getLayoutParams();
            lp.removeRule(RelativeLayout.LEFT_OF);
            lp.removeRule(RelativeLayout.RIGHT_OF);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.rel_flag);
            lp.addRule(RelativeLayout.LEFT_OF, R.id.powerView);
            lp.setMargins((int) context.getResources().getDimension(R.dimen._8sdp), 0, (int) context.getResources().getDimension(R.dimen._1sdp), 0);
            holder.serverNameText.setLayoutParams(lp);

            lp = (RelativeLayout.LayoutParams) holder.powerView.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.setMargins((int) context.getResources().getDimension(R.dimen._4sdp), 0, 0, 0);
            holder.powerView.setLayoutParams(lp);
            holder.serverPowerView.setScale(-1);

        }


        // load the flag image without fade-in
        Picasso.get().load(serverGroup.name).noFade().into(holder.flagImage, null);

        String currentTag = serverGroup.name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.server_item, parent, false);
        ServerViewHolder site_result_viewHolder = new ServerViewHolder(view);
        return site_result_viewHolder;
    }
}
