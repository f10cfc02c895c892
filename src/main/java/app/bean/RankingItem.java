package app.bean;

/** The ranking entry under this package's name; the same thing as {@link model.RankingItem}. */
public class RankingItem extends model.RankingItem {
}
