/*
 * Rebuilds database tables for a new schema while keeping their rows. For each DAO class in turn,
 * an existing table is renamed to NAME_TEMP and the DAO creates the new table. The columns found
 * in both are then copied across in one INSERT … SELECT, and the temp table is dropped. A table
 * that did not exist is simply created.
 */
package com.qualeza.latte.database;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Schema upgrade that keeps data: each table is renamed, created anew by its DAO, and the columns
 * both versions share are copied back.
 */
public final class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    /**
     * Public and mutable; when true, each finished table is logged.
     */
    public static boolean DEBUG = false;

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            final DaoConfig config = new DaoConfig(db, daoClass);
            final String table = config.tablename;
            final String temp = table + "_TEMP";
            final boolean existed = tableExists(db, table);
            if (existed) {
                // Removes a temp table left by an earlier run that stopped midway, so the rename
                // cannot fail on the name.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            try {
                // createTable is static, hence the null receiver, and true asks for IF NOT EXISTS.
                // A failure ends the whole migration with the old rows still in NAME_TEMP.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create table " + table, e);
            }
            if (existed) {
                final List<String> old = columns(db, temp);
                final List<String> common = new ArrayList<>();
                // Only columns in both versions are copied. For example, old A, B, C and new A, C,
                // D copy A and C; D takes its default and B is lost.
                for (String column : config.allColumns) {
                    if (old.contains(column)) {
                        common.add("\"" + column + "\"");
                    }
                }
                // With no shared column nothing is copied, and the new table starts empty.
                if (!common.isEmpty()) {
                    final String cols = TextUtils.join(",", common);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
            if (DEBUG) {
                Log.d(TAG, "migrated " + table);
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            // COUNT(*) always yields one row, so the count alone decides.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 fetches no rows but still reports the column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }
}
