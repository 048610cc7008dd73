/*
 * Empty interface; ProtocolFragment implements it and passes itself to ProtocolAdapter.
 */
package app.contract;

public interface ProtocolListener {
}
