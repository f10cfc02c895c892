package binding;

/**
 * A view binding returned by {@code BaseActivity.inflateBinding()}.
 */
public interface BindingHolder extends w4.a_2 {
}
