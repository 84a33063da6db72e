/*
 * Maps MaterialProfile objects to rows of MATERIAL_PROFILE, storing the media list as one text
 * column through MaterialConverter. greenDAO calls bindValues to fill insert and update statements
 * in property order, and readEntity to build or refill objects from a cursor starting at a column
 * offset. updateKeyAfterInsert gives a new object the row id SQLite assigned. The ordinals in
 * Properties, the CREATE statement, the bind indexes and the cursor offsets must all keep the same
 * column order.
 */
package com.qualeza.latte.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.qualeza.latte.database.MaterialConverter;
import com.qualeza.latte.database.MediaBean;
import com.qualeza.latte.database.MaterialProfile;

/**
 * DAO for table "MATERIAL_PROFILE" in greenDAO's generated form.
 */
public class MaterialProfileDao extends AbstractDao<MaterialProfile, Long> {
    public static final String TABLENAME = "MATERIAL_PROFILE";

    /**
     * Properties of entity MaterialProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Boxed Long as primary key, so an object with a null id lets SQLite choose the key on
         * insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long properties map to NOT NULL columns and are always bound.
         */
        public final static Property GoodId = new Property(1, long.class, "goodId", false, "GOOD_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Medias = new Property(3, String.class, "medias", false, "MEDIAS");
    }

    /**
     * One converter per DAO turns the media list into a single TEXT value and back.
     */
    private final MaterialConverter mediasConverter = new MaterialConverter();

    public MaterialProfileDao(DaoConfig config) {
        super(config);
    }

    public MaterialProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the prefix, CREATE fails when the table exists; with it, CREATE skips the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MATERIAL_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"GOOD_ID\" INTEGER NOT NULL," + // 1: goodId
                "\"USER_ID\" INTEGER NOT NULL," + // 2: userId
                "\"MEDIAS\" TEXT);"); // 3: medias
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATERIAL_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialProfile entity) {
        // Statements are reused, so clearing first keeps a null id or null medias from inheriting
        // the previous entity's bound value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the property ordinals.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGoodId());
        stmt.bindLong(3, entity.getUserId());

        List<MediaBean> medias = entity.getMedias();
        // A null list leaves the parameter unbound, which stores NULL.
        if (medias != null) {
            stmt.bindString(4, mediasConverter.convertToDatabaseValue(medias));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialProfile entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGoodId());
        stmt.bindLong(3, entity.getUserId());

        List<MediaBean> medias = entity.getMedias();
        if (medias != null) {
            stmt.bindString(4, mediasConverter.convertToDatabaseValue(medias));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in the cursor; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MaterialProfile readEntity(Cursor cursor, int offset) {
        // Arguments follow MaterialProfile's constructor order; a NULL MEDIAS column stays null
        // instead of going through the converter.
        MaterialProfile entity = new MaterialProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // goodId
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : mediasConverter.convertToEntityProperty(cursor.getString(offset + 3)) // medias
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MaterialProfile entity, int offset) {
        // Overwrites every field of an existing object, as greenDAO does when it refreshes a
        // cached instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoodId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setMedias(cursor.isNull(offset + 3) ? null : mediasConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(MaterialProfile entity, long rowId) {
        // Because _id aliases rowid, the new row id becomes the key; e.g. the first insert into an
        // empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MaterialProfile entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MaterialProfile entity) {
        // An object without an id counts as new, so greenDAO's save inserts it instead of
        // updating.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write back into the object, such as the new id after an insert.
        return true;
    }

}
