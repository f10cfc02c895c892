/*
 * An ItemAdapter for VideoItem entries: each line is the title's name, and a click gives the item
 * to ViewClickListener kind 1.
 */
package adapter;

import android.content.Context;
import android.view.View;

import app.adapter.ItemAdapter;
import app.listeners.ViewClickListener;
import model.VideoItem;

/**
 * The home's history list: one line per watched title; a click opens it again.
 */
public class VideoCardHolder extends ItemAdapter {

    public VideoCardHolder(Context context) {
        super(context);
    }

    @Override
    protected String textOf(Object item) {
        return ((VideoItem) item).getVodName();
    }

    @Override
    protected void bindClick(View view, Object item) {
        // A new listener on every bind, so a reused line carries its current item.
        view.setOnClickListener(new ViewClickListener(this, item, 1));
    }
}
