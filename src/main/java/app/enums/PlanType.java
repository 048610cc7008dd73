/*
 * Plan kinds; ServerListFragment passes its own to CountryAdapter.
 */
package app.enums;

public enum PlanType {
    Free
}
