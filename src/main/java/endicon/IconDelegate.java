package endicon;

/** material's ClearTextEndIconDelegate under the second name SwitchRunnable case 15 uses. */
public class IconDelegate extends app.textinput.TextInputPanel {
}
