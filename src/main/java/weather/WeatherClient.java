package weather;

/**
 * The weather client under its other name; see {@link app.weather.WeatherClient}.
 */
public class WeatherClient extends app.weather.WeatherClient {
}
