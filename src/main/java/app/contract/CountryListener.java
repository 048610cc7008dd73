package app.contract;

/**
 * Marker type passed to CountryAdapter by ServerListFragment.
 */
public interface CountryListener {
}
