/*
 * Lazily created singleton that opens the database file through MyOpenHelper and keeps one DAO
 * session with four DAOs. init must run before any getter; until then each getter returns null.
 * Each init call opens a new helper and replaces the session and all four DAOs.
 */
package com.qualeza.latte.database;

import android.content.Context;

import com.qualeza.latte.greendao.DaoMaster;
import com.qualeza.latte.greendao.DaoSession;
import com.qualeza.latte.greendao.MaterialProfileDao;
import com.qualeza.latte.greendao.ShopDateTypeDao;
import com.qualeza.latte.greendao.StatProfileDao;
import com.qualeza.latte.greendao.UserProfileDao;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {
    private DaoSession mDaoSession = null;
    private UserProfileDao mDao = null;
    private ShopDateTypeDao mDateDao = null;
    private StatProfileDao mStateDao = null;
    private MaterialProfileDao mMaterialProfileDao = null;

    private DatabaseManager() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final class Holder {
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return Holder.INSTANCE;
    }

    public DatabaseManager init(Context context) {
        initDao(context);
        return this;
    }

    private void initDao(Context context) {
        MigrationHelper.DEBUG = false;
        MyOpenHelper helper = new MyOpenHelper(context, "fast_wzg.db");
        // Opens the database for writing, creating the file if it does not exist yet.
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
        mDao = mDaoSession.getUserProfileDao();
        mDateDao = mDaoSession.getShopDateTypeDao();
        mStateDao=mDaoSession.getStatProfileDao();
        mMaterialProfileDao=mDaoSession.getMaterialProfileDao();
    }

    public final UserProfileDao getDao() {
        return mDao;
    }

    public final ShopDateTypeDao getShopDateTypeDao() {
        return mDateDao;
    }

    public final StatProfileDao getStateDao(){
        return mStateDao;
    }

    public final MaterialProfileDao getMaterialProfileDao() {
        return mMaterialProfileDao;
    }
}
