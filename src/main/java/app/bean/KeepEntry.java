package app.bean;

/**
 * The favourite under this package's name; the same thing as {@link model.KeepEntry}.
 */
public class KeepEntry extends model.KeepEntry {
}
