package bean;

/**
 * The watch-history record under this package's name; the same thing as {@link model.VideoItem}.
 */
public class VideoItem extends model.VideoItem {
}
