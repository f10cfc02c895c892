package model;

/** An entry of a source list, handed to presenter.SourceHolder's listener (no member of it is read). */
public class SourceItem {
}
