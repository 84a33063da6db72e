/*
 * Maps StatProfile objects to rows of STAT_PROFILE, one row per goods_id holding eight integer
 * counters. Unlike the other tables here, the key goods_id is a nullable Long. bindValues leaves a
 * null key as SQL NULL, SQLite then assigns the row id, and updateKeyAfterInsert copies it back
 * into the object; hasKey reports whether an id is already set. The counter columns are NOT NULL
 * and are always bound from int getters, so every row carries all eight counters.
 */
package com.qualeza.latte.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.qualeza.latte.database.StatProfile;

/**
 * DAO for table "STAT_PROFILE" in greenDAO's generated form.
 */
public class StatProfileDao extends AbstractDao<StatProfile, Long> {
    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "STAT_PROFILE";

    /**
     * Properties of entity StatProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Goods_id has ordinal 0 and maps to _id; the counters follow at ordinals 1 to 8, e.g.
         * Cancel_qty at cursor offset+8 and bind index 9.
         */
        public final static Property Goods_id = new Property(0, Long.class, "goods_id", true, "_id");
        public final static Property Exposure_qty = new Property(1, int.class, "exposure_qty", false, "EXPOSURE_QTY");
        public final static Property Detail_qty = new Property(2, int.class, "detail_qty", false, "DETAIL_QTY");
        public final static Property Credit_open_qty = new Property(3, int.class, "credit_open_qty", false, "CREDIT_OPEN_QTY");
        public final static Property Share_qty = new Property(4, int.class, "share_qty", false, "SHARE_QTY");
        public final static Property Confirm_qty = new Property(5, int.class, "confirm_qty", false, "CONFIRM_QTY");
        public final static Property Cash_qty = new Property(6, int.class, "cash_qty", false, "CASH_QTY");
        public final static Property Pay_qty = new Property(7, int.class, "pay_qty", false, "PAY_QTY");
        public final static Property Cancel_qty = new Property(8, int.class, "cancel_qty", false, "CANCEL_QTY");
    }

    public StatProfileDao(DaoConfig config) {
        super(config);
    }

    public StatProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating over an
        // existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no NOT NULL, so inserting NULL there makes SQLite pick a row id, normally one
        // above the largest existing one (largest 41 gives 42).
        db.execSQL("CREATE TABLE " + constraint + "\"STAT_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: goods_id
                "\"EXPOSURE_QTY\" INTEGER NOT NULL," + // 1: exposure_qty
                "\"DETAIL_QTY\" INTEGER NOT NULL," + // 2: detail_qty
                "\"CREDIT_OPEN_QTY\" INTEGER NOT NULL," + // 3: credit_open_qty
                "\"SHARE_QTY\" INTEGER NOT NULL," + // 4: share_qty
                "\"CONFIRM_QTY\" INTEGER NOT NULL," + // 5: confirm_qty
                "\"CASH_QTY\" INTEGER NOT NULL," + // 6: cash_qty
                "\"PAY_QTY\" INTEGER NOT NULL," + // 7: pay_qty
                "\"CANCEL_QTY\" INTEGER NOT NULL);"); // 8: cancel_qty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and all its counters; without IF EXISTS a missing table makes the
        // statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STAT_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatProfile entity) {
        // Clearing is needed so that a null goods_id leaves parameter 1 as NULL instead of keeping
        // the key bound for the previous entity, which would collide with that row's primary key.
        stmt.clearBindings();

        Long goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(1, goods_id);
        }
        // Counters are ints widened to long for binding, and they are bound even when zero.
        stmt.bindLong(2, entity.getExposure_qty());
        stmt.bindLong(3, entity.getDetail_qty());
        stmt.bindLong(4, entity.getCredit_open_qty());
        stmt.bindLong(5, entity.getShare_qty());
        stmt.bindLong(6, entity.getConfirm_qty());
        stmt.bindLong(7, entity.getCash_qty());
        stmt.bindLong(8, entity.getPay_qty());
        stmt.bindLong(9, entity.getCancel_qty());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatProfile entity) {
        // Same steps as the DatabaseStatement overload, for the platform statement; keep the two
        // identical.
        stmt.clearBindings();

        Long goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(1, goods_id);
        }
        stmt.bindLong(2, entity.getExposure_qty());
        stmt.bindLong(3, entity.getDetail_qty());
        stmt.bindLong(4, entity.getCredit_open_qty());
        stmt.bindLong(5, entity.getShare_qty());
        stmt.bindLong(6, entity.getConfirm_qty());
        stmt.bindLong(7, entity.getCash_qty());
        stmt.bindLong(8, entity.getPay_qty());
        stmt.bindLong(9, entity.getCancel_qty());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the cursor column is NULL, matching the boxed key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatProfile readEntity(Cursor cursor, int offset) {
        // Builds a new object in column order; only goods_id is null-checked, and the counters are
        // read with getInt.
        StatProfile entity = new StatProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // goods_id
            cursor.getInt(offset + 1), // exposure_qty
            cursor.getInt(offset + 2), // detail_qty
            cursor.getInt(offset + 3), // credit_open_qty
            cursor.getInt(offset + 4), // share_qty
            cursor.getInt(offset + 5), // confirm_qty
            cursor.getInt(offset + 6), // cash_qty
            cursor.getInt(offset + 7), // pay_qty
            cursor.getInt(offset + 8) // cancel_qty
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatProfile entity, int offset) {
        // Overwrites all nine fields of the given object in place, in the same column order as the
        // constructor call above.
        entity.setGoods_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExposure_qty(cursor.getInt(offset + 1));
        entity.setDetail_qty(cursor.getInt(offset + 2));
        entity.setCredit_open_qty(cursor.getInt(offset + 3));
        entity.setShare_qty(cursor.getInt(offset + 4));
        entity.setConfirm_qty(cursor.getInt(offset + 5));
        entity.setCash_qty(cursor.getInt(offset + 6));
        entity.setPay_qty(cursor.getInt(offset + 7));
        entity.setCancel_qty(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(StatProfile entity, long rowId) {
        // Stores SQLite's row id in goods_id, so an object inserted with a null key ends up with
        // the id SQLite chose; e.g. row id 42 sets goods_id to 42 and returns it.
        entity.setGoods_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatProfile entity) {
        if (entity != null) {
            return entity.getGoods_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StatProfile entity) {
        // True when the object already has a goods_id; a null id means it has not been given a key
        // yet.
        return entity.getGoods_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the object itself may be changed, which
        // updateKeyAfterInsert relies on when it sets the key.
        return true;
    }

}
