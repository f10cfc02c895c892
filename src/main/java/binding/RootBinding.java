package binding;

/**
 * A view binding of a list item, dialog or fragment layout.
 */
public interface RootBinding extends BindingHolder {
}
