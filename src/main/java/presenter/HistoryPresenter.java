/*
 * A Leanback presenter that binds VideoItem cards, with one deleting flag shared by all of them. A
 * long press on any card flips the flag and notifies the listener. The cards' remarks change only
 * when they are bound again. While the flag is set, a click calls onRecordDelete without saying
 * which item. Otherwise the card's ViewClickListener handles the click.
 */
package presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

import app.listeners.ViewClickListener;
import app.image.ImageLoader;
import model.VideoItem;

/**
 * A card of the home's history row (a watched title). A click goes to the listener; a long press
 * switches the row into delete mode, in which a click asks to delete the history.
 */
public class HistoryPresenter extends Presenter {

    public interface Listener {
        void onRecordClick(VideoItem item);

        void onRecordDelete();

        void onDeleteModeChanged();
    }

    public final Listener listener;
    public boolean deleting;

    public HistoryPresenter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        VideoItem item = (VideoItem) object;
        View view = holder.view;
        ((TextView) view.findViewById(R.id.name)).setText(item.vodName);
        TextView remarks = view.findViewById(R.id.remarks);
        // In delete mode every card's remarks slot shows the cross instead of the item's remarks.
        remarks.setText(deleting ? "×" : item.vodRemarks);
        // && binds tighter than ||: the slot shows in delete mode or when the remarks have text,
        // and a null or empty remark hides it.
        remarks.setVisibility(deleting || item.vodRemarks != null && !item.vodRemarks.isEmpty() ? View.VISIBLE : View.GONE);
        ImageLoader.load(item.vodName, item.vodPic, (ImageView) view.findViewById(R.id.image));
        // Made at each bind so that the click carries this card's item.
        ViewClickListener open = new ViewClickListener(this, item, 9);
        view.setOnClickListener(v -> {
            if (deleting) listener.onRecordDelete();
            else open.onClick(v);
        });
        view.setOnLongClickListener(v -> {
            deleting = !deleting;
            listener.onDeleteModeChanged();
            return true;
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Clearing both listeners drops the lambdas holding this presenter and the item when the
        // view is recycled.
        holder.view.setOnClickListener(null);
        holder.view.setOnLongClickListener(null);
    }
}
