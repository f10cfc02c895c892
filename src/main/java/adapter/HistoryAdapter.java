/*
 * Binds VideoItem history entries to adapter_vod cards through the static bind helper, which
 * KeepAdapter reuses for favourites. Delete mode is kept in this adapter: setting it rebinds every
 * row so the delete mark shows or hides. The click and long-press listeners carry this adapter and
 * kind 4, so the history screen decides what a click does depending on the mode.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.callback.LongPressActions;
import app.listeners.ActionClickListener;
import app.ui.VodItemBinding;
import model.VideoItem;

/**
 * The cards of the history screen. A click opens the title, or deletes it in delete mode; a long
 * press turns delete mode on. The {@code listener} is the history screen.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    public static final class Holder extends RecyclerView.ViewHolder {
        final VodItemBinding binding;

        Holder(VodItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final Object listener;
    public final List<VideoItem> items = new ArrayList<>();
    /**
     * Read at bind time; change it through setDeleteMode so the rows already on screen are
     * rebound.
     */
    public boolean deleteMode;
    /**
     * Only stored; setLoading neither redraws nor changes any row.
     */
    public boolean loading;

    public HistoryAdapter(Object listener) {
        this.listener = listener;
    }

    public void setItems(List<? extends VideoItem> list) {
        items.clear();
        items.addAll(list);
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // With 5 items this rebinds rows 0 to 4, and each card shows or hides its delete mark;
        // holders are reused rather than recreated.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(VodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoItem item = items.get(position);
        bind(holder.binding, item.getVodName(), item.getVodRemarks(), item.getVodPic(), deleteMode);
        // Kind 4 sends the click to the history case of ActionClickListener together with this
        // row's item.
        holder.itemView.setOnClickListener(new ActionClickListener(this, item, 4));
        holder.itemView.setOnLongClickListener(new LongPressActions(this, 4));
    }

    /**
     * Fills a card of adapter_vod. VodItemBinding holds the views by position: imageCover is the
     * delete mark, deleteButton the poster, titleView the name, nameView the remark.
     */
    static void bind(VodItemBinding binding, String name, String remark, String pic, boolean deleteMode) {
        ((TextView) binding.titleView).setText(name);
        ((TextView) binding.nameView).setText(remark);
        // The remark line collapses when the remark is null or empty, so the card keeps no blank
        // gap.
        binding.nameView.setVisibility(remark == null || remark.isEmpty() ? View.GONE : View.VISIBLE);
        binding.imageCover.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        ImageView poster = (ImageView) binding.deleteButton;
        // Without a picture URL the default poster is set directly and Glide is not called;
        // otherwise the same drawable shows as placeholder while the image loads.
        if (pic == null || pic.isEmpty()) poster.setImageResource(com.fsttaf.viq.R.drawable.lists_poster);
        else Glide.with(poster).load(pic).placeholder(com.fsttaf.viq.R.drawable.lists_poster).into(poster);
    }
}
