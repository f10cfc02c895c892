package app.util2;

/**
 * The image loader under its other name; see {@link app.image.ImageLoader}.
 */
public class ImageLoader extends app.image.ImageLoader {
}
