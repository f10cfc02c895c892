/*
 * Lists search results held as JSONObjects and builds each row in code as a focusable, padded
 * TextView instead of from a layout. Each bind installs a ViewClickListener that carries this
 * adapter, the row's object and kind 3, so the click is handled there.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The danmaku search results: one row per title (vod_name); a click goes to ViewClickListener 3.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {

    /** Who handles a picked result (an app.holder.ListenerHolder around the dialog). */
    public interface SearchResultListener {
    }

    public List<JSONObject> items = new ArrayList<>();
    /**
     * The adapter never assigns this; the owner sets it.
     */
    public SearchResultListener listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Focusable so D-pad navigation can land on each row.
        view.setFocusable(true);
        view.setPadding(16, 16, 16, 16);
        view.setTextSize(16);
        // The view has no parent yet, so RecyclerView layout params are set here: full width,
        // height wrapping the text.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JSONObject item = items.get(position);
        TextView view = (TextView) holder.itemView;
        // optString with a "" default covers a missing vod_remarks, and then only the name is
        // shown. For example, name "A" with remarks "HD" shows "A  HD".
        String remarks = item.optString("vod_remarks", "");
        view.setText(remarks.isEmpty() ? item.optString("vod_name") : item.optString("vod_name") + "  " + remarks);
        view.setOnClickListener(new ViewClickListener(this, item, 3));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
