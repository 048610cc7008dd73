/*
 * Expands or collapses a country row's nested server list on tap by flipping its visibility
 * between VISIBLE and GONE.
 */
package app.list;

import android.view.View;

public class CountryFlagToggleListener implements View.OnClickListener {
    public final CountryAdapter.CountryViewHolder countryAdapterHolder;

    public CountryFlagToggleListener(CountryAdapter.CountryViewHolder countryAdapterHolder) {
        this.countryAdapterHolder = countryAdapterHolder;
    }

    @Override
    public void onClick(View view) {
        if (countryAdapterHolder.serversList.getVisibility() == View.VISIBLE) {
            // GONE rather than INVISIBLE, so the collapsed list takes no space and the row
            // shrinks.
            countryAdapterHolder.serversList.setVisibility(View.GONE);
        } else {
            countryAdapterHolder.serversList.setVisibility(View.VISIBLE);
        }
    }
}
