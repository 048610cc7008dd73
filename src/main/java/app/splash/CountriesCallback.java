/*
 * Fills the shared server list from the countries response and then lets the splash screen
 * continue; an error either clears the access token or counts a retry and re-checks the app state.
 */
package app.splash;

import com.lannodor.vpn.Activities.SplashActivity;

import app.api.ResultCallback;
import app.api.response.ServerDto;
import app.config.AppConfig;
import app.model.ServerItem;
import app.vpn.core.api.response.CountryList;

public class CountriesCallback implements ResultCallback {
    public final SplashActivity activity;

    public CountriesCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        CountryList response = (CountryList) o;
        for (ServerDto dto : response.countries) {
            // Appends to AppConfig's serverItems without clearing it first; an empty response adds
            // nothing but still goes on to retryCheck.
            AppConfig.getInstance().serverItems.add(new ServerItem(dto));
        }
        SplashActivity.retryCheck(activity);
    }

    @Override
    public void onError(Integer i) {
        if (i == 422) {
            SplashActivity.clearAccessToken(activity);
        } else {
            ++activity.retryCount;
            activity.checkAppState();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void onComplete() {

    }
}
