/*
 * Maps ShopDateType objects to rows of the SHOP_DATE_TYPE table for greenDAO's AbstractDao.
 * AbstractDao calls bindValues to write an object into a prepared statement, and readEntity or
 * readKey to turn a cursor row back into an object. For each column, three numberings must agree:
 * the Property ordinal, the cursor offset (the ordinal added to the row's start offset) and the
 * one-based bind index (the ordinal plus one). The key is a primitive long, so an entity always
 * carries an id, and inserts store that id rather than letting SQLite choose one.
 */
package com.qualeza.latte.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.qualeza.latte.database.ShopDateType;

/**
 * DAO for table "SHOP_DATE_TYPE" in greenDAO's generated form.
 */
public class ShopDateTypeDao extends AbstractDao<ShopDateType, Long> {
    /**
     * Must match the quoted table name written out in createTable and dropTable; renaming one
     * without the others points them at different tables.
     */
    public static final String TABLENAME = "SHOP_DATE_TYPE";

    /**
     * Properties of entity ShopDateType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; for Desc, ordinal 2 means cursor offset+2 in readEntity
         * and bind index 3 in bindValues.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property Tag = new Property(6, String.class, "tag", false, "TAG");
    }

    public ShopDateTypeDao(DaoConfig config) {
        super(config);
    }

    public ShopDateTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it on a database
        // that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_DATE_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"TYPE\" INTEGER NOT NULL," + // 1: type
                "\"DESC\" TEXT," + // 2: desc
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"END_TIME\" TEXT," + // 4: endTime
                "\"STATUS\" INTEGER NOT NULL," + // 5: status
                "\"TAG\" TEXT);"); // 6: tag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with every stored row; without IF EXISTS a missing table makes execSQL
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_DATE_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopDateType entity) {
        // Clearing first matters because the statement is reused: a null string skips its bind
        // call, and the cleared slot then reaches SQLite as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
        // The id is bound unconditionally, so an entity with id 0 is written with _id 0.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
        stmt.bindLong(6, entity.getStatus());

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(7, tag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopDateType entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; both
        // must change together or the two write paths store different columns.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
        stmt.bindLong(6, entity.getStatus());

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(7, tag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check: _id is NOT NULL and is read as a primitive long.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ShopDateType readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so SQL NULL becomes a null String; int columns are
        // read directly because the schema marks them NOT NULL.
        ShopDateType entity = new ShopDateType( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
            cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // tag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShopDateType entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setTag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ShopDateType entity, long rowId) {
        // Writes the SQLite row id back into the entity; with an INTEGER PRIMARY KEY that row id
        // is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShopDateType entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShopDateType entity) {
        // Always throws, as the primitive id has no unset state to test; any caller of hasKey for
        // this entity type gets UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
