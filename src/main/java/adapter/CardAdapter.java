/*
 * Shows ranking items as single text lines through ItemAdapter, with each line giving rank, name
 * and play count. A click opens that title's video screen with the rank's site key, id, name and
 * picture.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.adapter.ItemAdapter;
import model.RankingItem;

/**
 * The home's hot-ranking list: rank, name and play count; a click opens the title.
 */
public class CardAdapter extends ItemAdapter {

    public CardAdapter(Context context) {
        super(context);
    }

    @Override
    protected String textOf(Object item) {
        RankingItem rank = (RankingItem) item;
        // For rank 1, name "X" and play count 500, the line reads "1. X  (500)", with two spaces
        // before the parenthesis.
        return rank.ranking + ". " + rank.vodName + "  (" + rank.playCount + ")";
    }

    @Override
    protected void bindClick(View view, Object item) {
        RankingItem rank = (RankingItem) item;
        view.setOnClickListener(v -> {
            // The start call needs an Activity, so a click does nothing when the adapter was built
            // with any other Context.
            if (context instanceof Activity) VideoActivity.start((Activity) context, rank.siteKey, rank.vodId, rank.vodName, rank.vodPic);
        });
    }
}
