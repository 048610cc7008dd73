package app.splash;

import com.lannodor.vpn.Activities.MainActivity;

import app.api.ResultHandler;
import app.config.AppConfig;
import app.model.ServerEntry;
import app.model.ServerItem;

public class ServerNameSetter implements ResultHandler {
    public final MainActivity activity;
    public final int index;

    public ServerNameSetter(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Finds the first entry across all server items whose ping equals the stored index, then
     * renames it and connects.
     */
    public void setName(String name) {

        // Look up the entry whose id matches the stored index
        ServerEntry entry = null;
        AppConfig appConfig = AppConfig.getInstance();
        int i = this.index;
        l1:
        for (int j = 0; j < appConfig.serverItems.size(); ++j) {
            ServerItem serverItem = appConfig.serverItems.get(j);
            for (int k = 0; k < serverItem.entries.size(); ++k) {
                if (serverItem.entries.get(k).ping == i) {
                    entry = serverItem.entries.get(k);
                    break l1;
                }
            }
        }

        // A server no longer listed has no entry to take the config, so there is nothing to connect.
        if (entry == null) return;
        entry.label = name;
        MainActivity.connect(activity);
    }
}
