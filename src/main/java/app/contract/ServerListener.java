/*
 * Empty interface; ServerTabFragment implements it and hands itself to ServerListFragment.
 */
package app.contract;

public interface ServerListener {
}
