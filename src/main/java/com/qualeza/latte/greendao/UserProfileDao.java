/*
 * Maps UserProfile objects to rows of USER_PROFILE, keyed by a primitive long userId stored in
 * _id. Of the nineteen columns, ten hold text and accept NULL, and eight hold integers marked NOT
 * NULL. bindValues skips null strings and always binds the integers; readEntity reverses this by
 * turning SQL NULL text back into null and reading integers directly. Column positions must agree
 * across the Properties ordinals, the column list in createTable, the one-based bind indices and
 * the cursor offsets, so a column added or moved must be changed in all four places.
 */
package com.qualeza.latte.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.qualeza.latte.database.UserProfile;

/**
 * DAO for table "USER_PROFILE" in greenDAO's generated form.
 */
public class UserProfileDao extends AbstractDao<UserProfile, Long> {
    /**
     * Has to match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_PROFILE";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UserId is the key at ordinal 0 and maps to _id; as a primitive long it is never null,
         * which is why hasKey cannot answer for it.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        /**
         * AccessToken is an ordinary nullable text column, stored as given with no transformation
         * in this class.
         */
        public final static Property AccessToken = new Property(5, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property Code = new Property(7, String.class, "code", false, "CODE");
        /**
         * From LoginNum on, string and int properties interleave; each int here matches an INTEGER
         * NOT NULL column.
         */
        public final static Property LoginNum = new Property(8, int.class, "loginNum", false, "LOGIN_NUM");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        /**
         * TypeName at ordinal 10 is bound at index 11 and read at offset+10; the same plus-one
         * rule holds for every property.
         */
        public final static Property TypeName = new Property(10, String.class, "typeName", false, "TYPE_NAME");
        public final static Property Generalize_id = new Property(11, int.class, "generalize_id", false, "GENERALIZE_ID");
        public final static Property Wechat = new Property(12, String.class, "wechat", false, "WECHAT");
        public final static Property HighName = new Property(13, String.class, "highName", false, "HIGH_NAME");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property RepaiType = new Property(15, int.class, "repaiType", false, "REPAI_TYPE");
        public final static Property IsNew = new Property(16, int.class, "isNew", false, "IS_NEW");
        public final static Property ShareStyle = new Property(17, int.class, "shareStyle", false, "SHARE_STYLE");
        /**
         * Member_credit_open is the last column: ordinal 18, bind index 19 and cursor offset+18.
         */
        public final static Property Member_credit_open = new Property(18, int.class, "member_credit_open", false, "MEMBER_CREDIT_OPEN");
    }

    public UserProfileDao(DaoConfig config) {
        super(config);
    }

    public UserProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so a repeated call then leaves an
        // existing table untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY NOT NULL, so every insert needs the userId bound, which
        // bindValues always does.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: userId
                "\"NAME\" TEXT," + // 1: name
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"GENDER\" TEXT," + // 3: gender
                "\"ADDRESS\" TEXT," + // 4: address
                "\"ACCESS_TOKEN\" TEXT," + // 5: accessToken
                "\"PHONE\" TEXT," + // 6: phone
                "\"CODE\" TEXT," + // 7: code
                "\"LOGIN_NUM\" INTEGER NOT NULL," + // 8: loginNum
                "\"TYPE\" INTEGER NOT NULL," + // 9: type
                "\"TYPE_NAME\" TEXT," + // 10: typeName
                "\"GENERALIZE_ID\" INTEGER NOT NULL," + // 11: generalize_id
                "\"WECHAT\" TEXT," + // 12: wechat
                "\"HIGH_NAME\" TEXT," + // 13: highName
                "\"STATUS\" INTEGER NOT NULL," + // 14: status
                "\"REPAI_TYPE\" INTEGER NOT NULL," + // 15: repaiType
                "\"IS_NEW\" INTEGER NOT NULL," + // 16: isNew
                "\"SHARE_STYLE\" INTEGER NOT NULL," + // 17: shareStyle
                "\"MEMBER_CREDIT_OPEN\" INTEGER NOT NULL);"); // 18: member_credit_open
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table with all stored profiles; without IF EXISTS a missing table makes the
        // statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // Clearing first makes each skipped null string reach SQLite as NULL; without it the
        // reused statement would keep the previous profile's value at that index.
        stmt.clearBindings();
        // userId is bound unconditionally, so the insert stores the object's own id rather than a
        // row id chosen by SQLite.
        stmt.bindLong(1, entity.getUserId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(6, accessToken);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
        // LoginNum and Type sit between text columns, at indices 9 and 10, and are bound even when
        // zero.
        stmt.bindLong(9, entity.getLoginNum());
        stmt.bindLong(10, entity.getType());

        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(11, typeName);
        }
        // Generalize_id is an int column between two groups of text columns, bound at index 12.
        stmt.bindLong(12, entity.getGeneralize_id());

        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(13, wechat);
        }

        String highName = entity.getHighName();
        if (highName != null) {
            stmt.bindString(14, highName);
        }
        // The last five columns are all ints and are bound without null checks, at indices 15 to
        // 19.
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getRepaiType());
        stmt.bindLong(17, entity.getIsNew());
        stmt.bindLong(18, entity.getShareStyle());
        stmt.bindLong(19, entity.getMember_credit_open());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // Same binding sequence as the DatabaseStatement overload, for the platform statement; the
        // two must stay identical index for index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(6, accessToken);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
        stmt.bindLong(9, entity.getLoginNum());
        stmt.bindLong(10, entity.getType());

        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(11, typeName);
        }
        stmt.bindLong(12, entity.getGeneralize_id());

        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(13, wechat);
        }

        String highName = entity.getHighName();
        if (highName != null) {
            stmt.bindString(14, highName);
        }
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getRepaiType());
        stmt.bindLong(17, entity.getIsNew());
        stmt.bindLong(18, entity.getShareStyle());
        stmt.bindLong(19, entity.getMember_credit_open());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, since _id is NOT NULL and the key is read as a primitive.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Arguments follow both the column order and the UserProfile constructor's parameter
        // order; text columns pass through isNull so SQL NULL stays null, while int columns are
        // read directly with getInt.
        UserProfile entity = new UserProfile( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gender
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // accessToken
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // code
            cursor.getInt(offset + 8), // loginNum
            cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // typeName
            cursor.getInt(offset + 11), // generalize_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // wechat
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // highName
            cursor.getInt(offset + 14), // status
            cursor.getInt(offset + 15), // repaiType
            cursor.getInt(offset + 16), // isNew
            cursor.getInt(offset + 17), // shareStyle
            cursor.getInt(offset + 18) // member_credit_open
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Refills the given object in place, one setter per column, in the same order as the
        // constructor call above.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccessToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLoginNum(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setTypeName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGeneralize_id(cursor.getInt(offset + 11));
        entity.setWechat(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHighName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // The trailing five int columns map one to one onto setters, at offsets 14 to 18.
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setRepaiType(cursor.getInt(offset + 15));
        entity.setIsNew(cursor.getInt(offset + 16));
        entity.setShareStyle(cursor.getInt(offset + 17));
        entity.setMember_credit_open(cursor.getInt(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        // Copies SQLite's row id into userId; with _id as INTEGER PRIMARY KEY the two values are
        // the same.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserProfile entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserProfile entity) {
        // Always throws UnsupportedOperationException; the primitive userId has no unset state, so
        // calling hasKey for a profile fails.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao change the object itself, as updateKeyAfterInsert does.
        return true;
    }

}
