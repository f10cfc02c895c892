/*
 * Holds the vod screen's root layout and its two child views, plus an int variant passed in by
 * whoever builds it. getRoot supplies the layout that BaseActivity sets as its content.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomViewPager;

/**
 * The views of activity_vod: the row of category tabs ({@code recycler}) over the pager of the
 * categories' pages ({@code pager}).
 */
public final class ActivityVodBinding implements ViewBinding {

    public final int variant;
    public final LinearLayout root;
    /**
     * These fields are typed as plain View, so a caller casts them to CustomViewPager or
     * CustomHorizontalGridView to use their methods.
     */
    public final View pager;
    public final View recycler;

    public ActivityVodBinding(LinearLayout root, CustomViewPager pager, CustomHorizontalGridView recycler, int variant) {
        this.variant = variant;
        this.root = root;
        this.pager = pager;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
