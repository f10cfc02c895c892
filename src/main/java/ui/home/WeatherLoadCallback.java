/*
 * Takes the result of WeatherHelper.loadWeather and shows it through showWeatherTip. Only after
 * that does it start the forecast load, so the forecast always follows today's weather.
 */
package ui.home;

import app.util.WeatherHelper;

/**
 * Today's weather for the simple home: shows it on the weather card, then loads the forecast.
 */
public final class WeatherLoadCallback implements WeatherHelper.WeatherCallback {

    public final SimpleHomeFragment fragment;

    public WeatherLoadCallback(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWeather(WeatherHelper.WeatherInfo info) {
        SimpleHomeFragment.showWeatherTip(fragment, info);
        SimpleHomeFragment.loadWeatherForecast(fragment);
    }
}
