/*
 * Shows a flat list of ProtocolItem rows, each with a name and a pin that is green for the
 * protocol whose id equals the static ProtocolItem.selectedId and uses the disabled circle
 * otherwise. ProtocolAdapter inflates a ProtocolViewHolder per row and hands binding to it; bind
 * also reads theme and language from AppConfig each time. Tapping a row goes through
 * ProtocolSelectListener, which updates selectedId and refreshes the list so the green pin moves.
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

import app.contract.ProtocolListener;
import app.config.AppConfig;
import app.model.ProtocolItem;
import app.enums.Language;
import app.enums.Theme;

import com.lannodor.vpn.R;

import java.util.ArrayList;
import java.util.List;

public class ProtocolAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list by
     * reference.
     */
    public List<ProtocolItem> protocols = new ArrayList<ProtocolItem>();
    public Context context;
    /**
     * Read by ProtocolSelectListener, which does nothing while it is null and otherwise casts it
     * to ProtocolFragment.
     */
    public ProtocolListener listener;

    public ProtocolAdapter(Context context, List<ProtocolItem> protocols, ProtocolListener listener) {
        this.context = context;
        this.protocols = protocols;
        this.listener = listener;
    }

    @Override
    public ProtocolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_protocol_item, parent, false);
        return new ProtocolViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return protocols.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ProtocolViewHolder) holder).bind(position);
    }

    public class ProtocolViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, read by the click listener
        public final ProtocolAdapter adapter = ProtocolAdapter.this;
        public View itemView;
        public ImageView pinImage;
        public TextView nameText;

        public ProtocolViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            pinImage = itemView.findViewById(R.id.img_pin);
            nameText = itemView.findViewById(R.id.txt_protocolName);
        }

        /**
         * Every row rebinds after notifyDataSetChanged, so the pin is recomputed from selectedId
         * each time; with selectedId 2, only the item whose id is 2 turns green.
         */
        public void bind(final int position) {
            ProtocolItem protocol = protocols.get(position);
            nameText.setText(protocol.name);
            if (protocol.id == ProtocolItem.selectedId) {
                pinImage.setImageResource(R.drawable.circle_green);
            } else {
                pinImage.setImageResource(R.drawable.circle_disable);
            }
            // The listener captures this row's ProtocolItem at bind time rather than its position.
            itemView.setOnClickListener(new ProtocolSelectListener(this, protocol));

            if (AppConfig.getInstance().theme == Theme.light) {
                nameText.setTextColor(context.getResources().getColor(R.color.text_color));
            } else {
                nameText.setTextColor(context.getResources().getColor(R.color.white));
            }

            // Mirror the row for right-to-left text
            if (AppConfig.getInstance().language == Language.Farsi) {

                // In right-to-left order the pin moves to the right edge and the name sits to its
                // left; unlike the country rows, no margins change here.
                RelativeLayout.LayoutParams pinImage_layoutParams = (RelativeLayout.LayoutParams) (pinImage.getLayoutParams());
                pinImage_layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                pinImage_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                pinImage.setLayoutParams(pinImage_layoutParams);

                RelativeLayout.LayoutParams nameText_layoutParams = (RelativeLayout.LayoutParams) (nameText.getLayoutParams());
                nameText_layoutParams.removeRule(RelativeLayout.RIGHT_OF);
                nameText_layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.img_pin);
                nameText.setLayoutParams(nameText_layoutParams);

            } else {

                // Each branch removes the rule the other adds, so a recycled holder never carries
                // both alignments.
                RelativeLayout.LayoutParams pinImage_layoutParams = (RelativeLayout.LayoutParams) (pinImage.getLayoutParams());
                pinImage_layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                pinImage_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                pinImage.setLayoutParams(pinImage_layoutParams);

                RelativeLayout.LayoutParams nameText_layoutParams = (RelativeLayout.LayoutParams) (nameText.getLayoutParams());
                nameText_layoutParams.removeRule(RelativeLayout.LEFT_OF);
                nameText_layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_pin);
                nameText.setLayoutParams(nameText_layoutParams);

            }


        }


    }
}
