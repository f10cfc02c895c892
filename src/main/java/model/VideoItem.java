/*
 * A Room table row that is also a Gson model. The alternate names let JSON with short or
 * snake_case keys load into the same fields. The static helpers send every read and write through
 * AppDatabase's history DAO. ConfigRegistry's current id decides which records getAll returns.
 * equals and hashCode use the three primary-key columns, so in-memory comparison matches the
 * table's identity.
 */
package model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;

import config.ConfigRegistry;

/**
 * A watch-history record: one title of one site, saved under the config (cid) it was played in.
 * The history screens list the records of the current config, newest first.
 */
@Entity(tableName = "history", primaryKeys = {"cid", "siteKey", "vodId"})
public class VideoItem {

    // Part of the primary key. The no-argument constructor leaves it 0, while the four-argument
    // one takes the current config id.
    public int cid;
    // Room needs primary-key fields to be non-null. The default keeps a record built by Gson
    // non-null when the JSON lacks the key.
    @NonNull
    @SerializedName(value = "siteKey", alternate = {"key", "site_key"})
    public String siteKey = "";
    @NonNull
    @SerializedName(value = "vodId", alternate = {"id", "vod_id"})
    public String vodId = "";
    @SerializedName(value = "vodName", alternate = {"name", "vod_name"})
    public String vodName;
    @SerializedName(value = "vodPic", alternate = {"pic", "vod_pic"})
    public String vodPic;
    @SerializedName(value = "vodRemarks", alternate = {"remarks", "vod_remarks"})
    public String vodRemarks;
    public long position;
    public long duration;
    public long createTime;

    // Used by Room and Gson; the field defaults apply and cid stays 0.
    public VideoItem() {
    }

    @Ignore
    public VideoItem(String siteKey, String vodId, String vodName, String vodPic) {
        // The config id is read at construction, so the record belongs to the config that was
        // current then, even if it is saved after a switch.
        this.cid = ConfigRegistry.getCurrentId();
        this.siteKey = siteKey == null ? "" : siteKey;
        this.vodId = vodId == null ? "" : vodId;
        this.vodName = vodName;
        this.vodPic = vodPic;
    }

    /** Reads a record from its JSON; null when the text is not such JSON. */
    public static VideoItem objectFrom(String json) {
        try {
            // Any exception, malformed JSON included, becomes null, so callers must check the
            // result.
            return App.instance.gson.fromJson(json, VideoItem.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves (or replaces) the record, stamped with the current time. */
    public static void save(VideoItem item) {
        // The stamp is written into the passed object, so the caller's instance carries the new
        // createTime.
        item.createTime = System.currentTimeMillis();
        AppDatabase.get().getHistoryDao().insert(item);
    }

    public static void saveAll(List<? extends VideoItem> items) {
        // Each item is inserted separately and stamped with its own current time, so later items
        // in the list may get larger stamps.
        for (VideoItem item : items) save(item);
    }

    /** The records of the current config, newest first. */
    public static List<VideoItem> getAll() {
        return AppDatabase.get().getHistoryDao().findAll(ConfigRegistry.getCurrentId());
    }

    /** Deletes every record of the config whose id is {@code configId}. */
    public static void delete(String configId) {
        // configId must be decimal text; any other text makes Integer.parseInt throw
        // NumberFormatException.
        AppDatabase.get().getHistoryDao().deleteAll(Integer.parseInt(configId));
    }

    public void delete() {
        AppDatabase.get().getHistoryDao().delete(cid, siteKey, vodId);
    }

    public String getSiteKey() {
        return siteKey;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public int getCid() {
        return cid;
    }

    public String getId() {
        return getVodId();
    }

    public String getName() {
        return getVodName();
    }

    public String getPic() {
        return getVodPic();
    }

    /** A later record ranks higher. */
    public int getPriority() {
        // Whole seconds: createTime 5000 ms gives 5, and 5999 ms also gives 5, so records saved
        // within the same second tie.
        return (int) (createTime / 1000);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoItem)) return false;
        VideoItem it = (VideoItem) obj;
        return cid == it.cid && siteKey.equals(it.siteKey) && vodId.equals(it.vodId);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal records hash alike.
        return (cid * 31 + siteKey.hashCode()) * 31 + vodId.hashCode();
    }
}
