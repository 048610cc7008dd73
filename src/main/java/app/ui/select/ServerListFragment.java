/*
 * One page of the server picker for a given plan type. It lays out a vertical RecyclerView whose
 * CountryAdapter lists AppConfig's shared country list and gets this fragment as its
 * CountryListener. All three constructor arguments are kept in fields, and context serves both the
 * layout manager and the adapter.
 */
package app.ui.select;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.contract.CountryListener;
import app.contract.ServerListener;
import app.enums.PlanType;
import app.list.CountryAdapter;

/**
 * One page of the server picker: the countries of AppConfig, each with its servers of the plan.
 */
public class ServerListFragment extends Fragment implements CountryListener {
    public PlanType planType;
    public Context context;
    public ServerListener hostListener;

    public ServerListFragment(PlanType planType, Context context, ServerListener hostListener) {
        this.planType = planType;
        this.context = context;
        this.hostListener = hostListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_server_list, container, false);
        RecyclerView recycler = view.findViewById(R.id.recycler_countries);
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The country list is read from AppConfig when the view is created, together with this
        // page's plan type.
        recycler.setAdapter(new CountryAdapter(context, AppConfig.getInstance().serverItems, this, planType));
        return view;
    }
}
