package com.ixtevex.android.tv.ui.activity;

/**
 * The ranking screen's list callback under its other name; the dispatcher toasts on its owner.
 */
public final class RankingActivity$b {

    public final RankingActivity owner;

    public RankingActivity$b(RankingActivity owner) {
        this.owner = owner;
    }
}
