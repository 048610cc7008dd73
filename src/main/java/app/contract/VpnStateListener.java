package app.contract;

/**
 * Callbacks for VPN connection state changes.
 */
public interface VpnStateListener {
    void onConnecting();

    void onConnected();

    /**
     * Takes a boxed Boolean, so a null value is possible.
     */
    void onPowerChanged(Boolean on);

    void onDisconnecting();

    void onFailed();
}
