package app.binding;

/**
 * The view binding that the app's dialogs create (the same thing as a ViewBinding).
 */
public interface Binding extends w4.a_2 {
}
