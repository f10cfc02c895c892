package s7;

/** material's ShadowViewDelegate under the name the app.fab copy uses. */
public interface b_2 extends com.google.android.material.shadow.ShadowViewDelegate {
}
