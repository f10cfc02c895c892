package app.styles;

/**
 * The weather icon mapper under its other name; see {@link WeatherIcons}.
 */
public class IconResolver extends WeatherIcons {

    public static int iconFor(String code) {
        return getIcon(code);
    }
}
