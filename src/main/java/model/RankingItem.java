/*
 * A public-field record with no logic, filled field by field by whoever parses the ranking list;
 * its numbers default to 0.
 */
package model;

/**
 * One title of a ranking list from the backend: its place, the title, and its play count for the
 * list's period.
 */
public class RankingItem {

    public int ranking;
    public String vodId;
    public String vodName;
    public String vodPic;
    public String vodContent;
    public String vodRemarks;
    public int playCount;
    public String siteKey;
}
