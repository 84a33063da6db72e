/*
 * Static helpers over the DatabaseManager singleton's DAOs. The user getters treat the first row
 * of the user table as the signed-in user. They fall back to defaults (0, a fresh profile, 1, an
 * empty string, false) when that table is empty or a query throws. That includes a call before
 * DatabaseManager.init, when the DAOs are still null. Material and shop-date helpers wrap single
 * DAO calls the same way, printing any exception instead of passing it on.
 */
package com.qualeza.latte.database;

import android.text.TextUtils;

import com.qualeza.latte.greendao.MaterialProfileDao;
import com.qualeza.latte.greendao.ShopDateTypeDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DataBaseUtil {
    /**
     * Each call loads the whole user table; 0 means no user row or a failed read.
     */
    public static long getUserId() {
        long userid = 0;
        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list.size() > 0) {
                UserProfile zpp = list.get(0);
                userid = zpp.getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userid;
    }

    /**
     * Returns a new, unsaved UserProfile rather than null when no row exists.
     */
    public static UserProfile getUserInfo() {
        UserProfile zpp = new UserProfile();
        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list.size() > 0) {
                zpp = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zpp;
    }

    /**
     * Defaults to 1 when there is no user row.
     */
    public static int getMemberType() {
        int type = 1;
        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list.size() > 0) {
                UserProfile zpp = list.get(0);
                type = zpp.getType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }
    /**
     * Empty string when there is no user row, but null if the stored row's token is null.
     */
    public static String getToken() {
        String token = "";
        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list.size() > 0) {
                UserProfile zpp = list.get(0);
                token = zpp.getAccessToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Signed in means the first user row has a non-empty access token; a null token, an empty
     * table or a failed read all count as signed out.
     */
    public static boolean isSignIn(){
        String token = "";
        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list.size() > 0) {
                UserProfile zpp = list.get(0);
                token = zpp.getAccessToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !TextUtils.isEmpty(token);
    }

    /**
     * Matches both the good id and the current user id from getUserId, so with no user row it
     * matches rows stored under user id 0. If more than one row matches, unique() throws, and the
     * catch returns null.
     */
    public static MaterialProfile getMaterialProfile(long goodId) {
        MaterialProfile profile =null;
        try {
            QueryBuilder<MaterialProfile> builder =  DatabaseManager.getInstance().getMaterialProfileDao().queryBuilder();
            builder.where(MaterialProfileDao.Properties.GoodId.eq(goodId),MaterialProfileDao.Properties.UserId.eq(getUserId()));
            profile = builder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return profile;
    }

    /**
     * hasKey tests whether the entity's key is set, not whether the row exists: with a key set
     * update runs, otherwise insert assigns one.
     */
    public static void saveMaterialProfile(MaterialProfile materialProfile) {
        try {
            MaterialProfileDao dao = DatabaseManager.getInstance().getMaterialProfileDao();
            if(dao.hasKey(materialProfile)){
                dao.update(materialProfile);
            }else{
                dao.insert(materialProfile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteMaterialProfile(Long id) {
        try {
            MaterialProfileDao dao = DatabaseManager.getInstance().getMaterialProfileDao();
            dao.deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list holding the loaded rows, empty on failure.
     */
    public static List<ShopDateType> getShopDateType() {
        List<ShopDateType> list = new ArrayList<>();
        try {
            List<ShopDateType> list2 = DatabaseManager.getInstance().getShopDateTypeDao().loadAll();
            list.addAll(list2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Replaces all rows with the given list; true only when both the delete and the insert finish
     * without an exception.
     */
    public static boolean updateShopDateType(List<ShopDateType> shopDateTypes) {
        boolean b = false;
        try {
            ShopDateTypeDao shopDateTypeDao = DatabaseManager.getInstance().getShopDateTypeDao();
            shopDateTypeDao.deleteAll();
            shopDateTypeDao.insertOrReplaceInTx(shopDateTypes);
            b = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Inserts one row or replaces the row with the same key, leaving all other rows untouched.
     */
    public static boolean updateShopDateType(ShopDateType shopDateType) {
        boolean b = false;
        try {
            ShopDateTypeDao shopDateTypeDao = DatabaseManager.getInstance().getShopDateTypeDao();
            shopDateTypeDao.insertOrReplaceInTx(shopDateType);
            b = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
}
