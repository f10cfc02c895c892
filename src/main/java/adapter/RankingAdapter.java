/*
 * Shows one-line entries through ItemAdapter for two item types, KeepEntry favourites and
 * RankingItem ranks. Each type gets its own text and click: a favourite opens its video screen
 * directly, while a rank goes to ActionClickListener kind 7. updateData swaps the list and type
 * together and redraws.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.List;

import app.adapter.ItemAdapter;
import app.listeners.ActionClickListener;
import model.KeepEntry;
import model.RankingItem;

/**
 * A list of ranked titles (RankingActivity) or of favourites (the comprehensive home).
 */
public class RankingAdapter extends ItemAdapter {

    public String type;

    public RankingAdapter(Context context) {
        super(context);
    }

    /** Shows the ranking of the given type ("daily", "weekly" or "total"). */
    public void updateData(List items, String type) {
        // Keeps the caller's list itself rather than a copy.
        this.items = items;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected String textOf(Object item) {
        // Any item that is not a KeepEntry is cast to RankingItem, so an item of another type
        // throws ClassCastException.
        if (item instanceof KeepEntry) return ((KeepEntry) item).getVodName();
        return ((RankingItem) item).vodName;
    }

    @Override
    protected void bindClick(View view, Object item) {
        if (item instanceof KeepEntry) {
            KeepEntry keep = (KeepEntry) item;
            view.setOnClickListener(v -> {
                // Needs an Activity context; with any other Context the click does nothing.
                if (context instanceof Activity) VideoActivity.start((Activity) context, keep.getSiteKey(), keep.getVodId(), keep.getVodName(), keep.getVodPic());
            });
        } else {
            view.setOnClickListener(new ActionClickListener(this, item, 7));
        }
    }
}
