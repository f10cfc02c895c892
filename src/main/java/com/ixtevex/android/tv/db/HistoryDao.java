/*
 * Room DAO for the history table; every query is scoped by cid, so each config keeps its own
 * history.
 */
package com.ixtevex.android.tv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.VideoItem;

/** The history table. */
@Dao
public interface HistoryDao {

    /**
     * REPLACE overwrites a row whose key collides, so saving an item again updates it instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoItem item);

    /**
     * Newest first, by createTime.
     */
    @Query("SELECT * FROM history WHERE cid = :cid ORDER BY createTime DESC")
    List<VideoItem> findAll(int cid);

    @Query("DELETE FROM history WHERE cid = :cid")
    void deleteAll(int cid);

    @Query("DELETE FROM history WHERE cid = :cid AND siteKey = :siteKey AND vodId = :vodId")
    void delete(int cid, String siteKey, String vodId);
}
