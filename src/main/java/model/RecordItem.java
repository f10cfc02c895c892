package model;

/**
 * The watch-history record under the name the home's history row uses; the same thing as
 * {@link VideoItem}.
 */
public class RecordItem extends VideoItem {
}
