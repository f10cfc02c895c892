/*
 * Looks up the title, progress and grid views by id once from an inflated root and returns that
 * root as the binding's view. HomeFragment.Binding and HomeConfigFragment.Binding extend it with
 * their own extra views.
 */
package ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/** The views that the layouts of HomeFragment and HomeConfigFragment share: title, progress and the grid. */
public class HomeGridBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final ProgressLayout progress;
    public final VerticalGridView recycler;

    /**
     * Both layouts need views with these ids; findViewById leaves a field null when one is
     * missing.
     */
    HomeGridBinding(LinearLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.progress = root.findViewById(R.id.progress);
        this.recycler = root.findViewById(R.id.recycler);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
