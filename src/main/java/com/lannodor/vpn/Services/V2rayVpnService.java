package com.lannodor.vpn.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.lannodor.vpn.R;

import java.io.IOException;
import java.net.InetAddress;

import libv2ray.V2RayCore;

/**
 * Runs the V2Ray core with the "config" extra behind a VPN interface. It broadcasts vpn_started,
 * then vpn_stats every second (tx, rx in bytes per second; txTotal, rxTotal in bytes since the
 * start), and on the stop_vpn broadcast stops and broadcasts vpn_stopped. A config the core
 * refuses gives vpn_start_err.
 */
public class V2rayVpnService extends VpnService {
    public V2RayCore core = new V2RayCore();
    public ParcelFileDescriptor tunnel;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The uid's byte counts when the service started, and the totals since then at the last tick.
     */
    public long startTx, startRx, txTotal, rxTotal;

    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopVpn();
        }
    };

    public Runnable statsTask = new Runnable() {
        @Override
        public void run() {
            int uid = getApplicationInfo().uid;
            // The counts cover the whole uid, not just the tunnel. Example: startTx 1000, current
            // count 5000 and txTotal 3000 give tx 4000, so the tick reports 1000.
            long tx = TrafficStats.getUidTxBytes(uid) - startTx;
            long rx = TrafficStats.getUidRxBytes(uid) - startRx;
            Intent stats = new Intent("vpn_stats");
            // Sent as strings, not longs, so receivers must parse them.
            stats.putExtra("tx", String.valueOf(tx - txTotal));
            stats.putExtra("rx", String.valueOf(rx - rxTotal));
            stats.putExtra("txTotal", String.valueOf(tx));
            stats.putExtra("rxTotal", String.valueOf(rx));
            txTotal = tx;
            rxTotal = rx;
            sendBroadcast(stats);
            // Reschedules itself every second until stopVpn removes it. The delta is treated as a
            // per-second rate because the ticks are about a second apart.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // On a sticky restart the intent can be null; the exception then lands in the catch
            // below, and the start fails with vpn_start_err.
            core.start(intent.getStringExtra("config"));
            // The core starts before the interface, which is why the catch stops the core.
            tunnel = new Builder()
                    .setSession(getString(R.string.app_name))
                    .addAddress(InetAddress.getByName("10.10.10.1"), 24)
                    .addRoute(InetAddress.getByName("0.0.0.0"), 0)
                    .establish();
        } catch (Exception e) {
            core.stop();
            sendBroadcast(new Intent("vpn_start_err"));
            stopSelf();
            return START_NOT_STICKY;
        }
        // Registered only after a successful start, so stopVpn has a registration to remove.
        registerReceiver(stopReceiver, new IntentFilter("stop_vpn"));
        int uid = getApplicationInfo().uid;
        // The baselines are taken once the tunnel is up, so the totals count from here.
        startTx = TrafficStats.getUidTxBytes(uid);
        startRx = TrafficStats.getUidRxBytes(uid);
        sendBroadcast(new Intent("vpn_started"));
        handler.postDelayed(statsTask, 1000);
        return START_STICKY;
    }

    public void stopVpn() {
        // The ticks are stopped first so no vpn_stats follows vpn_stopped.
        handler.removeCallbacks(statsTask);
        // Unregistering a receiver that is not registered throws, so stopVpn must run at most once
        // per start.
        unregisterReceiver(stopReceiver);
        core.stop();
        try {
            if (tunnel != null) {
                tunnel.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent("vpn_stopped"));
        stopSelf();
    }
}
