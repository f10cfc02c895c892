package icon;

/**
 * The weather icon mapper under its other name; see {@link app.styles.WeatherIcons}.
 */
public class WeatherIcons extends app.styles.WeatherIcons {
}
