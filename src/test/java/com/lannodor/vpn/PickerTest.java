/*
 * Tests the server and protocol pickers, which the home screen opens as dialog fragments tagged
 * dialog. dialog idles the main looper before the lookup, so it sees committed transactions and
 * returns null after a picker closes. countries waits until the three country rows are laid out;
 * tests then click rows and read the selection back from static fields on ServerItem and
 * ProtocolItem and from the home screen's labels. serviceRuns makes the ActivityManager shadow
 * list V2rayVpnService as running, so the pickers' check for a running service can be reached
 * without starting one.
 */
package com.lannodor.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannodor.vpn.Activities.MainActivity;
import com.lannodor.vpn.Services.V2rayVpnService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.model.ProtocolItem;
import app.model.ServerItem;
import app.ui.select.ProtocolFragment;
import app.ui.select.ServerTabFragment;

/**
 * The server picker and the protocol picker.
 */
public class PickerTest extends AppTestBase {

    private static Fragment dialog(MainActivity main) {
        // Dialog shows and dismissals are posted, so the looper is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Android reports V2rayVpnService as running. */
    private static void serviceRuns(MainActivity main) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(main, V2rayVpnService.class);
        // Replaces the shadow's running-services list with this single entry.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    /** The country rows of the open server picker, laid out. */
    private static RecyclerView countries(MainActivity main) {
        ServerTabFragment picker = (ServerTabFragment) dialog(main);
        RecyclerView list = picker.getView().findViewById(R.id.recycler_countries);
        // RecyclerView lays out its rows on later frames, so the test waits for all three country
        // rows.
        runUntil(() -> list.getChildCount() == 3);
        return list;
    }

    @Test
    public void choosingAServerStoresItAndShowsItsCountry() {
        MainActivity main = startApp();
        main.findViewById(R.id.card_server_fa).performClick();
        RecyclerView list = countries(main);

        // Row 1 is the second country in the data, Netherlands.
        View netherlands = list.getChildAt(1);
        RecyclerView servers = netherlands.findViewById(R.id.recycler_servers_item);
        assertEquals("Netherlands", text(netherlands, R.id.txtCountryName));
        // A country's server list starts collapsed; a click on the row expands it.
        assertEquals(View.GONE, servers.getVisibility());
        netherlands.performClick();
        assertEquals(View.VISIBLE, servers.getVisibility());
        runUntil(() -> servers.getChildCount() == 2);
        // The second free server of Netherlands, id 202, as asserted below; choosing it also
        // closes the picker.
        servers.getChildAt(1).findViewById(R.id.clickArea).performClick();

        assertEquals(2, ServerItem.selectedCountryId);
        assertEquals(202, ServerItem.selectedServerId);
        assertEquals("Netherlands", text(main.findViewById(R.id.rootView), R.id.txt_serverName));
        assertNull(dialog(main));
    }

    @Test
    public void serverPickerListsOnlyFreeServersAndTogglesRows() {
        MainActivity main = startApp();
        main.findViewById(R.id.card_server_fa).performClick();
        View germany = countries(main).getChildAt(0);
        RecyclerView servers = germany.findViewById(R.id.recycler_servers_item);

        // three servers, one of them premium
        assertEquals("2", text(germany, R.id.serverCount));
        // The adapter holds the same two free servers as the count shown.
        assertEquals(2, servers.getAdapter().getItemCount());
        germany.performClick();
        // A second click collapses the row it opened.
        germany.performClick();
        assertEquals(View.GONE, servers.getVisibility());
    }

    @Test
    public void choosingAProtocolStoresItAndShowsIt() {
        MainActivity main = startApp();
        assertEquals("Auto", text(main.findViewById(R.id.rootView), R.id.txt_selected_protocol));
        main.findViewById(R.id.card_protocol).performClick();
        RecyclerView list = ((ProtocolFragment) dialog(main)).recycler;
        runUntil(() -> list.getChildCount() == 3);
        // Row 2 is VLESS; the stored id below is 2, the same as the row's position.
        assertEquals("VLESS", text(list.getChildAt(2), R.id.txt_protocolName));
        list.getChildAt(2).performClick();

        assertEquals(2, ProtocolItem.selectedId);
        assertEquals("VLESS", text(main.findViewById(R.id.rootView), R.id.txt_selected_protocol));
        assertNull(dialog(main));
    }

    @Test
    public void pickersAreRefusedWhileTheServiceRuns() {
        MainActivity main = startApp();
        // Only the reported service list changes, so the refusal comes from the running-service
        // check, not from the connection state.
        serviceRuns(main);

        main.findViewById(R.id.card_server_fa).performClick();
        assertNull(dialog(main));
        assertEquals("You can not change server in connecting mode", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.card_protocol).performClick();
        assertNull(dialog(main));
        assertEquals("You can not change protocol in connecting mode", ShadowToast.getTextOfLatestToast());
    }
}
