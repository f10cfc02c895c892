package adapter;

import android.content.Context;

/**
 * The ranking list under the name the card click uses; the same thing as {@link RankingAdapter}.
 */
public class RankingCardHolder extends RankingAdapter {

    public RankingCardHolder(Context context) {
        super(context);
    }
}
