/*
 * Room DAO for favourites. Unlike history, findAll isn't filtered by cid, so it lists every
 * config's entries, newest first.
 */
package com.ixtevex.android.tv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.KeepEntry;

/** The favourites table. */
@Dao
public interface KeepDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KeepEntry entry);

    @Query("SELECT * FROM keep ORDER BY createTime DESC")
    List<KeepEntry> findAll();

    /**
     * A favourite is identified by its cid, siteKey and vodId together.
     */
    @Query("DELETE FROM keep WHERE cid = :cid AND siteKey = :siteKey AND vodId = :vodId")
    void delete(int cid, String siteKey, String vodId);
}
