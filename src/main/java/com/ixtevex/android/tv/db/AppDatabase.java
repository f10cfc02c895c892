/*
 * Holds one lazily built Room database for history and favourites, and keeps a file copy of it.
 * get() builds the instance under a class lock with double-checked locking. When auto backup is
 * on, get() queues backup() on a background thread right after that first build. backup() and
 * restore() are both static synchronized, so they never overlap. restore() closes and clears the
 * shared instance before overwriting the file, so the next get() reopens the restored data.
 */
package com.ixtevex.android.tv.db;

import android.os.Environment;
import android.text.format.DateFormat;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import model.KeepEntry;
import model.VideoItem;
import prefs.AppPreferences;

/**
 * The app's database: watch history and favourites. With the setting {@code backup_auto} on, the
 * database file is copied to {@link #getBackup()} when it is first opened; a backup can be
 * restored over the database.
 */
@Database(entities = {VideoItem.class, KeepEntry.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static final String NAME = "tv.db";
    // volatile so that a thread reading it outside the lock in get() sees either null or a fully
    // built instance; restore() sets it back to null.
    private static volatile AppDatabase instance;

    public abstract HistoryDao getHistoryDao();

    public abstract KeepDao getKeepDao();

    public static AppDatabase get() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Main-thread queries are allowed, so DAO calls may block the UI thread.
                    // TRUNCATE journal mode keeps a single rollback journal named with a -journal
                    // suffix, which is the one extra file restore() deletes.
                    instance = Room.databaseBuilder(App.instance, AppDatabase.class, NAME)
                            .allowMainThreadQueries()
                            .setJournalMode(JournalMode.TRUNCATE)
                            .build();
                    // Runs only on the call that built the instance, so one open of the database
                    // triggers at most one automatic copy.
                    if (isAutoBackup()) App.executeAsync(AppDatabase::backup);
                }
            }
        }
        return instance;
    }

    /** The backup file of the database, in the shared storage so that it outlives the app's data. */
    public static File getBackup() {
        // Resolves to the TV folder of shared storage with the name tv.db.bak; copy() creates the
        // folder when it is missing.
        return new File(new File(Environment.getExternalStorageDirectory(), "TV"), NAME + ".bak");
    }

    public static boolean isAutoBackup() {
        return AppPreferences.get("backup_auto", false);
    }

    /** The backup setting and the time of the last backup, for the settings row. */
    public static CharSequence getBackupStatus() {
        String state = App.instance.getString(isAutoBackup() ? R.string.backup_auto_on : R.string.backup_auto_off);
        File backup = getBackup();
        // Without a backup file only the on/off text is shown. Otherwise the file's modification
        // time follows a middle dot, as year-month-day hour:minute.
        if (!backup.exists()) return state;
        return state + " · " + DateFormat.format("yyyy-MM-dd HH:mm", backup.lastModified());
    }

    /** Copies the database file to the backup file; false when there is nothing to copy or it fails. */
    public static synchronized boolean backup() {
        File db = App.instance.getDatabasePath(NAME);
        // A database that was never opened has no file yet, so there is nothing to back up.
        if (!db.exists()) return false;
        try {
            copy(db, getBackup());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Replaces the database with the backup file; the database is reopened on its next use. */
    public static synchronized boolean restore() {
        File backup = getBackup();
        // Checked before closing, so a missing backup leaves the open database untouched.
        if (!backup.exists()) return false;
        // The method already holds this class lock as a static synchronized method, so this block
        // just re-enters it. Closing releases Room's handle on the file before it is overwritten.
        synchronized (AppDatabase.class) {
            if (instance != null) instance.close();
            instance = null;
        }
        try {
            File db = App.instance.getDatabasePath(NAME);
            // A journal left beside the old file could be applied to the restored copy when it is
            // opened, so it is removed first; the result of delete is not checked.
            new File(db.getPath() + "-journal").delete();
            copy(backup, db);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        // The result of mkdirs is not checked; if the folder can't be made, the FileOutputStream
        // below throws and the caller returns false.
        if (dir != null && !dir.exists()) dir.mkdirs();
        // Opening the output overwrites any existing target, and try-with-resources closes both
        // streams even when a read or write throws.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        }
    }
}
