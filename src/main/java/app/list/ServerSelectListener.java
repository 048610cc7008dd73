/*
 * Handles a tap on a server row nested inside a country row. It stores the server and its group as
 * the current selection in ServerItem statics, redraws both lists, refreshes the main screen's
 * status detail and closes the selection card.
 */
package app.list;

import android.view.View;

import com.lannodor.vpn.Activities.MainActivity;

import app.contract.ServerListener;
import app.model.ServerItem;
import app.ui.select.ServerListFragment;
import app.ui.select.ServerTabFragment;

public class ServerSelectListener implements View.OnClickListener {
    public final ServerListAdapter.ServerViewHolder holder;
    public final int position;

    public ServerSelectListener(ServerListAdapter.ServerViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Both ids come from ping fields; the country id must be the group's ping because
        // CountryAdapter compares it with country.ping to colour its pins.
        ServerItem.selectedServerId = holder.adapter.servers.get(position).ping;
        ServerItem.selectedCountryId = holder.adapter.serverGroup.ping;
        holder.adapter.notifyDataSetChanged();


        CountryAdapter.CountryViewHolder countryHolder = (CountryAdapter.CountryViewHolder) holder.adapter.serverSelectionListener;
        // The outer adapter is refreshed too, so the previously selected country's pin turns gray
        // and the new one turns green.
        countryHolder.adapter.notifyDataSetChanged();


        // Assumes the country adapter's listener is a ServerListFragment and its host listener a
        // ServerTabFragment; other types throw on the cast.
        ServerListener listener = ((ServerListFragment) countryHolder.adapter.serverListener).hostListener;

        if (listener != null) {
            ServerTabFragment tabFragment = (ServerTabFragment) listener;
            if ( tabFragment.navigator != null)
            {
                ((MainActivity)tabFragment.navigator).statusView.refreshDetail();


            }
            tabFragment.setCardVisible(false,false);
        }
    }
}
