/*
 * Binds a VodItem category tab into adapter_type and sends clicks to listener.onItemClick. The
 * label is the type name alone when filterVisible is null; it gets " ▲" when filterVisible is true
 * and " ▼" when it is false. The first bind through this presenter also calls onReady.
 */
package presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

import bean.VodItem;

/**
 * A category tab of the category screen: its name, with a mark while the category has filters.
 * A click goes to the listener, which shows or hides the category's filters.
 */
public class VodPresenter extends Presenter {

    public interface Listener {
        void onItemClick(VodItem item);

        void onReady();
    }

    private final Listener listener;
    private boolean ready;

    public VodPresenter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        VodItem item = (VodItem) object;
        TextView view = (TextView) holder.view;
        view.setText(item.filterVisible == null ? item.getTypeName() : item.getTypeName() + (item.filterVisible ? " ▲" : " ▼"));
        view.setOnClickListener(v -> listener.onItemClick(item));
        // ready is never reset, so onReady fires once per presenter instance, even if the rows are
        // later cleared and bound again.
        if (!ready) {
            ready = true;
            listener.onReady();
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        holder.view.setOnClickListener(null);
    }
}
