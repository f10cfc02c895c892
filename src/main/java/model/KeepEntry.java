/*
 * Maps one favourite to a Room row keyed by cid, siteKey and vodId, and routes saving, deleting
 * and bulk import through the shared database's keep DAO. equals and hashCode use the same three
 * fields, which lets merge tell whether an entry already exists.
 */
package model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A favourite ("keep"): one title of one site, with the config (cid) it belongs to, so that it can
 * be opened from any config.
 */
@Entity(tableName = "keep", primaryKeys = {"cid", "siteKey", "vodId"})
public class KeepEntry {

    public int cid;
    // Non-null with an empty default, since these fields are part of the primary key.
    @NonNull
    public String siteKey = "";
    @NonNull
    public String vodId = "";
    public String vodName;
    public String vodPic;
    public String siteName;
    public long createTime;

    /** Every favourite, newest first. */
    public static List<KeepEntry> getAll() {
        return AppDatabase.get().getKeepDao().findAll();
    }

    /** Adds the entries of {@code incoming} that {@code current} lacks. */
    public static void merge(List<? extends KeepEntry> current, List<? extends KeepEntry> incoming) {
        for (KeepEntry entry : incoming) {
            // contains relies on equals below, so an incoming entry counts as present when cid,
            // siteKey and vodId all match, whatever its name or picture. The check is a linear
            // scan, once per incoming entry.
            if (!current.contains(entry)) AppDatabase.get().getKeepDao().insert(entry);
        }
    }

    public KeepEntry save() {
        // Stamps the time only when it is unset, so saving an existing favourite again keeps its
        // first time.
        if (createTime == 0) createTime = System.currentTimeMillis();
        AppDatabase.get().getKeepDao().insert(this);
        // Returns this so a caller can build, save and use the entry in one chain.
        return this;
    }

    public void delete() {
        // Deletes by the key triple alone, so the other fields need not match the stored row.
        AppDatabase.get().getKeepDao().delete(cid, siteKey, vodId);
    }

    public int getCid() {
        return cid;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof KeepEntry)) return false;
        KeepEntry it = (KeepEntry) obj;
        return cid == it.cid && siteKey.equals(it.siteKey) && vodId.equals(it.vodId);
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal entries always hash alike, as
        // hash-based collections require.
        return (cid * 31 + siteKey.hashCode()) * 31 + vodId.hashCode();
    }
}
