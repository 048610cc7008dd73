/*
 * Inflates the side menu and wires it up through a SideMenu built with the host activity.
 */
package app.ui.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lannodor.vpn.R;

import app.menu.SideMenu;

/**
 * The side menu, shown in the home screen's menuContainer.
 */
public class FragmentHolder extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        new SideMenu(getActivity(), view);
        return view;
    }
}
