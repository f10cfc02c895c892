/*
 * Binds a SiteItem to the item_home_video card: its name, its picture through ImageLoader, and a
 * hidden remarks line. Click and long click are routed through the overridable onClick and
 * onLongClick. Subclasses may use the protected no-argument constructor and override those two
 * methods instead of passing a listener. Unbinding clears both listeners so recycled cards do not
 * keep old items.
 */
package presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

import app.image.ImageLoader;
import app.model.SiteItem;

/**
 * A poster card of a site's video: picture and name; click and long click go to the listener.
 */
public class VideoPresenter extends Presenter {

    public interface OnClickListener {
        void onItemClick(SiteItem item);

        boolean onItemLongClick(SiteItem item);
    }

    private final OnClickListener listener;

    public VideoPresenter(OnClickListener listener) {
        this.listener = listener;
    }

    protected VideoPresenter() {
        this.listener = null;
    }

    protected void onClick(SiteItem item) {
        // With no listener, a click does nothing.
        if (listener != null) listener.onItemClick(item);
    }

    protected boolean onLongClick(SiteItem item) {
        // With no listener this returns false, which tells the view that the long press was not
        // consumed.
        return listener != null && listener.onItemLongClick(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        SiteItem item = (SiteItem) object;
        View view = holder.view;
        ((TextView) view.findViewById(R.id.name)).setText(item.getName());
        view.findViewById(R.id.remarks).setVisibility(View.GONE);
        ImageLoader.load(item.getName(), item.getPic(), (ImageView) view.findViewById(R.id.image));
        view.setOnClickListener(v -> onClick(item));
        view.setOnLongClickListener(v -> onLongClick(item));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        holder.view.setOnClickListener(null);
        holder.view.setOnLongClickListener(null);
    }
}
