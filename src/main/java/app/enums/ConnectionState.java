/*
 * Four VPN connection states; each home animation listener hands one to handOver.
 */
package app.enums;

public enum ConnectionState {
    NOTCONNECTED, CONNECTING, CONNECTED, DISCONNECTING
}
