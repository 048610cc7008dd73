/*
 * Handles a tap on a protocol row. It records the protocol as selected, redraws the protocol list,
 * refreshes the main screen's status detail when a navigator is set, and hides the selection card.
 */
package app.list;

import android.view.View;

import com.lannodor.vpn.Activities.MainActivity;

import app.model.ProtocolItem;
import app.ui.select.ProtocolFragment;

public class ProtocolSelectListener implements View.OnClickListener {
    public final ProtocolAdapter.ProtocolViewHolder holder;
    public final ProtocolItem protocol;

    public ProtocolSelectListener(ProtocolAdapter.ProtocolViewHolder holder, ProtocolItem protocol) {
        this.holder = holder;
        this.protocol = protocol;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.listener != null) {
            ProtocolItem item = protocol;
            ProtocolFragment fragment = (ProtocolFragment) holder.adapter.listener;
            // Set before notifyDataSetChanged so the rebinding rows compare against the new id.
            ProtocolItem.selectedId = item.id;
            fragment.protocolAdapter.notifyDataSetChanged();

            if (fragment.navigator != null) {
                ((MainActivity) fragment.navigator).statusView.refreshDetail();
            }
            fragment.setCardVisible(false, false);


        }
    }
}
