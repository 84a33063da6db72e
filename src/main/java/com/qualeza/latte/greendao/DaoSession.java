/*
 * Session over the schema. It copies each DAO config from the master's map and gives each copy its
 * own identity cache of the requested scope. It then builds the four DAOs around those copies and
 * registers each one under its entity class, so the session's generic calls find the right DAO.
 * clear empties those caches and leaves the database alone.
 */
package com.qualeza.latte.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.qualeza.latte.database.MaterialProfile;
import com.qualeza.latte.database.ShopDateType;
import com.qualeza.latte.database.StatProfile;
import com.qualeza.latte.database.UserProfile;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Copies held per session, so sessions made by the same DaoMaster do not share caches.
     */
    private final DaoConfig materialProfileDaoConfig;
    private final DaoConfig shopDateTypeDaoConfig;
    private final DaoConfig statProfileDaoConfig;
    private final DaoConfig userProfileDaoConfig;

    private final MaterialProfileDao materialProfileDao;
    private final ShopDateTypeDao shopDateTypeDao;
    private final StatProfileDao statProfileDao;
    private final UserProfileDao userProfileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone leaves the master's config as it was; initIdentityScope then attaches this
        // session's cache of the given type.
        materialProfileDaoConfig = daoConfigMap.get(MaterialProfileDao.class).clone();
        materialProfileDaoConfig.initIdentityScope(type);

        shopDateTypeDaoConfig = daoConfigMap.get(ShopDateTypeDao.class).clone();
        shopDateTypeDaoConfig.initIdentityScope(type);

        statProfileDaoConfig = daoConfigMap.get(StatProfileDao.class).clone();
        statProfileDaoConfig.initIdentityScope(type);

        userProfileDaoConfig = daoConfigMap.get(UserProfileDao.class).clone();
        userProfileDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs have their identity scopes, since each DAO takes
        // its scope from the config when constructed.
        materialProfileDao = new MaterialProfileDao(materialProfileDaoConfig, this);
        shopDateTypeDao = new ShopDateTypeDao(shopDateTypeDaoConfig, this);
        statProfileDao = new StatProfileDao(statProfileDaoConfig, this);
        userProfileDao = new UserProfileDao(userProfileDaoConfig, this);

        // Registering by entity class lets session-level insert, load and delete choose the DAO
        // from the object's type.
        registerDao(MaterialProfile.class, materialProfileDao);
        registerDao(ShopDateType.class, shopDateTypeDao);
        registerDao(StatProfile.class, statProfileDao);
        registerDao(UserProfile.class, userProfileDao);
    }

    public void clear() {
        // Later loads then go back to the database instead of returning cached objects.
        materialProfileDaoConfig.clearIdentityScope();
        shopDateTypeDaoConfig.clearIdentityScope();
        statProfileDaoConfig.clearIdentityScope();
        userProfileDaoConfig.clearIdentityScope();
    }

    public MaterialProfileDao getMaterialProfileDao() {
        return materialProfileDao;
    }

    public ShopDateTypeDao getShopDateTypeDao() {
        return shopDateTypeDao;
    }

    public StatProfileDao getStatProfileDao() {
        return statProfileDao;
    }

    public UserProfileDao getUserProfileDao() {
        return userProfileDao;
    }

}
