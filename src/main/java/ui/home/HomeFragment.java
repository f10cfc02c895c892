package ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;

import base.BaseFragment;

/**
 * The main home: the site's rows under a title.
 */
public class HomeFragment extends BaseFragment {

    public Binding binding;
    public boolean initialized;

    public static final class Binding implements w4.a_2 {
        public final LinearLayout root;
        public final TextView title;

        Binding(LinearLayout root) {
            this.root = root;
            this.title = root.findViewById(R.id.title);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = new Binding((LinearLayout) inflater.inflate(R.layout.fragment_home, container, false));
    }

    @Override
    public void initView() {
        initialized = true;
    }
}
