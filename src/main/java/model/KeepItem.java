package model;

/**
 * The favourite under the name the keep row's holder uses; the same thing as {@link KeepEntry}.
 */
public class KeepItem extends KeepEntry {
}
