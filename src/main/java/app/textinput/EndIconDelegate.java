package app.textinput;

/** Leftover of a material copy: TextInputLayout's EndIconDelegate (package-private), the click the dispatcher cases call. */
public class EndIconDelegate {
    /** The end icon was clicked. */
    public void onIconClick() {
    }
}
