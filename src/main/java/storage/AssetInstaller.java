/*
 * Opens the game's SQLite file on first use and hands the same connection to every caller until
 * close. Both methods lock on the instance.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.game.util.GameUtils;

/**
 * Owns the game database that Splash copies from assets/db/cadaotucngu.pak.
 */
public final class AssetInstaller {
    public final Context context;
    public SQLiteDatabase database;

    public AssetInstaller(Context context) {
        this.context = context;
    }

    /**
     * Opens the database read-write on first use and keeps it open.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            // The file must already exist in the database directory: openDatabase with
            // OPEN_READWRITE does not create it and throws instead.
            database = SQLiteDatabase.openDatabase(GameUtils.getDatabaseDir(context) + "/cadaotucngu", null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
        return database;
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
            // Cleared so that the next getDatabase call opens a fresh connection.
            database = null;
        }
    }
}
