/*
 * Dialog fragment that shows server lists in a ViewPager. onCreateView builds one free-plan
 * ServerListFragment with this fragment as its ServerListener, places it at page 0 in any
 * language, then styles the card, separator and free tab from the theme and labels the tab from
 * the language in AppConfig. setCardVisible hides the card and dismisses the dialog, and needs
 * onCreateView to have run.
 */
package app.ui.select;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.contract.Navigator;
import app.contract.ServerListener;
import app.enums.Language;
import app.enums.PlanType;
import app.enums.Theme;
import app.list.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServerTabFragment extends DialogFragment implements ServerListener {
    public View rootView;
    public List<Fragment> pages;
    public Navigator navigator;
    public FragmentTabAdapter serverAdapter;
    public ViewPager viewPager;
    public CardView cardRoot;
    public LinearLayout separator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null only when the fragment is shown as a dialog, so this fragment
        // must be opened that way.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        rootView = inflater.inflate(R.layout.frg_select_server, container, false);
        separator = rootView.findViewById(R.id.separator);
        cardRoot = rootView.findViewById(R.id.rootCard);
        viewPager = rootView.findViewById(R.id.viewPager_servers);
        // The page is built with PlanType.Free and the hosting activity, and receives this
        // fragment as its ServerListener.
        ServerListFragment freeServerFragment = new ServerListFragment(PlanType.Free, getActivity(), this);
        pages = new ArrayList<>();
        // Both language branches add the same page, so pages always holds exactly one fragment.
        if (AppConfig.getInstance().language == Language.Farsi) {
            pages.add(freeServerFragment);
        } else {
            pages.add(freeServerFragment);
        }


        // The pages are nested inside this dialog fragment, so the child fragment manager manages
        // them rather than the activity's.
        serverAdapter = new FragmentTabAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(serverAdapter);
        if (AppConfig.getInstance().language == Language.Farsi) {
            viewPager.setCurrentItem(0, true);
        } else {

            viewPager.setCurrentItem(0, true);
        }
        // Keeps up to two pages on each side of the current one alive; with a single page nothing
        // else is retained.
        viewPager.setOffscreenPageLimit(2);
        TextView txtFree;
        // Only one of the two tab views stays visible, and txt_free is looked up inside that one
        // because both tabs contain a view with the same txt_free id.
        if (AppConfig.getInstance().theme == Theme.light) {
            cardRoot.setCardBackgroundColor(getActivity().getResources().getColor(R.color.card_background_light));
            separator.setBackgroundColor(getActivity().getResources().getColor(R.color.line_disable));
            rootView.findViewById(R.id.tabFreeLight).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tabFreeDark).setVisibility(View.GONE);
            txtFree = rootView.findViewById(R.id.tabFreeLight).findViewById(R.id.txt_free);

        } else {
            cardRoot.setCardBackgroundColor(getActivity().getResources().getColor(R.color.card_background_dark));
            separator.setBackgroundColor(getActivity().getResources().getColor(R.color.disable_dark_text));
            rootView.findViewById(R.id.tabFreeDark).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tabFreeLight).setVisibility(View.GONE);
            txtFree = rootView.findViewById(R.id.tabFreeDark).findViewById(R.id.txt_free);

        }
        // The label goes on whichever tab the theme branch selected, so the theme must be handled
        // first.
        if (AppConfig.getInstance().language == Language.Farsi) {

            txtFree.setText(R.string.free_fa);
        } else {
            txtFree.setText(R.string.free_en);

        }
        return rootView;
    }

    /**
     * Shows or hides the card; hiding it also dismisses the dialog.
     */
    public void setCardVisible(boolean visible, boolean animate) {
        // cardRoot is assigned in onCreateView, so calling this before the view exists throws
        // NullPointerException.
        cardRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            dismiss();
        }
    }
}
