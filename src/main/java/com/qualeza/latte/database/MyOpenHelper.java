/*
 * Opens the app database through greenDAO. On a version change, the listed tables are rebuilt by
 * MigrationHelper rather than dropped.
 */
package com.qualeza.latte.database;

import android.content.Context;

import com.qualeza.latte.greendao.DaoMaster;
import com.qualeza.latte.greendao.MaterialProfileDao;
import com.qualeza.latte.greendao.ShopDateTypeDao;
import com.qualeza.latte.greendao.StatProfileDao;
import com.qualeza.latte.greendao.UserProfileDao;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app database; on a schema upgrade keeps the stored rows via {@link MigrationHelper}.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, UserProfileDao.class, ShopDateTypeDao.class, StatProfileDao.class,
                MaterialProfileDao.class);
    }
}
