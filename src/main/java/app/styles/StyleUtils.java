package app.styles;

/**
 * The weather icon mapper under its other name; see {@link WeatherIcons}.
 */
public class StyleUtils extends WeatherIcons {

    public static int iconResourceFor(String code) {
        return getIcon(code);
    }
}
