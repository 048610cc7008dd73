/*
 * Shows the premium plans as a list in the current language, and posts the tapped plan on the
 * default EventBus before closing. readPlans parses the plan strings from resources, and the
 * dialog keeps the parsed list so that a tapped row's position picks the matching plan.
 */
package app.ui.select;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lannodor.vpn.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.enums.Language;
import app.events.PlanSelectedEvent;
import app.model.ServerRecord;

/**
 * The premium dialog: lists the plans, and a tap posts the chosen one as a PlanSelectedEvent.
 */
public class HelpDialogFragment extends DialogFragment {

    /**
     * The plans of R.array.premium_plans, each "id|Farsi title|English title|rial price|dollar price".
     */
    public static List<ServerRecord> readPlans(Context context) {
        List<ServerRecord> plans = new ArrayList<>();
        for (String item : context.getResources().getStringArray(R.array.premium_plans)) {
            // split takes a regex, so the bar is escaped; "3|a|b|c|d" gives id 3 and four strings.
            // Trailing empty fields are dropped, so a row ending in "|" has too few fields and
            // field[4] throws.
            String[] field = item.split("\\|");
            plans.add(new ServerRecord(Integer.parseInt(field[0]), field[1], field[2], field[3], field[4]));
        }
        return plans;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_premium, container, false);
        boolean farsi = AppConfig.getInstance().language == Language.Farsi;
        final List<ServerRecord> plans = readPlans(getActivity());
        List<String> titles = new ArrayList<>();
        for (ServerRecord plan : plans) {
            // Titles follow plan order, taken from host in Farsi and from region otherwise.
            titles.add(farsi ? plan.host : plan.region);
        }
        TextView title = view.findViewById(R.id.premium_title);
        title.setText(farsi ? R.string.get_premium_fa : R.string.get_premium_en);
        ListView list = view.findViewById(R.id.plan_list);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, item, position, id) -> {
            EventBus.getDefault().post(new PlanSelectedEvent(plans.get(position)));
            dismiss();
        });
        return view;
    }
}
