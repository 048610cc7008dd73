/*
 * Dialog fragment that lists the protocols held in the AppConfig singleton in a vertical
 * RecyclerView. onCreateView inflates the layout, picks the title text and alignment from the
 * configured language and the card and text colors from the configured theme, then builds a
 * ProtocolAdapter with this fragment as its ProtocolListener. setCardVisible works only after
 * onCreateView has assigned cardRoot.
 */
package app.ui.select;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.contract.Navigator;
import app.contract.ProtocolListener;
import app.enums.Language;
import app.enums.Theme;
import app.list.ProtocolAdapter;

public class ProtocolFragment extends DialogFragment implements ProtocolListener {
    public Navigator navigator;
    public ProtocolAdapter protocolAdapter;
    public RecyclerView recycler;
    public View rootView;
    public TextView protocolText;
    public CardView cardRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null only while the fragment is shown as a dialog; used as a plain
        // embedded fragment this line throws NullPointerException.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        rootView = inflater.inflate(R.layout.frg_select_protocol, container, false);
        cardRoot = rootView.findViewById(R.id.rootCard);
        protocolText = rootView.findViewById(R.id.protocol);
        recycler = (RecyclerView) rootView.findViewById(R.id.recycler_protocol);
        // Language and theme are read once here, so changing them later restyles nothing until the
        // view is recreated.
        Language language = AppConfig.getInstance().language;
        Theme theme = AppConfig.getInstance().theme;
        // Farsi gets right-aligned Farsi text; every other language falls to the left-aligned
        // English string.
        if (language == Language.Farsi) {
            protocolText.setGravity(Gravity.RIGHT);
            protocolText.setText(R.string.protocol_fa);
        } else {
            protocolText.setGravity(Gravity.LEFT);
            protocolText.setText(R.string.protocol_en);
        }
        // Only Theme.light gets the light colors; every other theme uses white text on the dark
        // card background.
        if (theme == Theme.light) {
            protocolText.setTextColor(getActivity().getResources().getColor(R.color.text_color));
            cardRoot.setCardBackgroundColor(getActivity().getResources().getColor(R.color.white));
        } else {
            protocolText.setTextColor(getActivity().getResources().getColor(R.color.white));
            cardRoot.setCardBackgroundColor(getActivity().getResources().getColor(R.color.card_background_dark));
        }

        // The adapter receives AppConfig's protocolItems list and this fragment as its
        // ProtocolListener; the layout manager is vertical and not reversed.
        this.protocolAdapter = new ProtocolAdapter(getActivity(), AppConfig.getInstance().protocolItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(protocolAdapter);
        return rootView;
    }

    /**
     * Shows or hides the card; hiding it also dismisses the dialog.
     */
    public void setCardVisible(boolean visible, boolean animate) {
        // cardRoot is set in onCreateView, so calling this earlier throws NullPointerException.
        cardRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            dismiss();
        }
    }
}
