package app.styles;

/** The card-grid measures under this package's name; the same thing as {@link style.StyleUtils}. */
public class GridStyle extends style.StyleUtils {
}
