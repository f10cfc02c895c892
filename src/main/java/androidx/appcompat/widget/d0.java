package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** AppCompatTextView under the name the text-field copy uses. */
public class d0 extends AppCompatTextView {
    public d0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
