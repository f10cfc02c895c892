/*
 * Forwards forecast days to SimpleHomeFragment.showForecast for the fragment given at
 * construction; WeatherResponseCallback calls deliver with null after a failure or an unreadable
 * answer.
 */
package ui.home;

import app.weather.WeatherClient;

/**
 * Hands forecast days (fetched, cached or sample) to the simple home's forecast row.
 */
public final class ForecastCallback {

    public final SimpleHomeFragment fragment;

    public ForecastCallback(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    public void deliver(WeatherClient.DailyForecast[] forecasts) {
        SimpleHomeFragment.showForecast(fragment, forecasts);
    }
}
