package dao;

import com.sdk.address.address.storage.auto.PoiDataBaseEntityDao;
import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;

import java.util.Map;

import entity.PoiList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, each with its own copied config and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    public final DaoConfig poiDaoConfig;
    public final DaoConfig singleCityDaoConfig;

    public final PoiDataBaseEntityDao poiDataBaseEntityDao;
    public final SingleCityDataEntityDao singleCityDataEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that identity-scope state stays per session and is not shared
        // through the master's map.
        poiDaoConfig = daoConfigMap.get(PoiDataBaseEntityDao.class).clone();
        poiDaoConfig.initIdentityScope(type);

        singleCityDaoConfig = daoConfigMap.get(SingleCityDataEntityDao.class).clone();
        singleCityDaoConfig.initIdentityScope(type);

        poiDataBaseEntityDao = new PoiDataBaseEntityDao(poiDaoConfig, this);
        singleCityDataEntityDao = new SingleCityDataEntityDao(singleCityDaoConfig, this);

        // Registers each entity class with its DAO so that session-level lookups by entity type
        // resolve to it.
        registerDao(entity.PoiItem.class, poiDataBaseEntityDao);
        registerDao(PoiList.class, singleCityDataEntityDao);

    }

    public PoiDataBaseEntityDao getPoiDataBaseEntityDao() {
        return poiDataBaseEntityDao;
    }

    /**
     * Drops cached entities from both scopes, so later loads read from the database.
     */
    public void clearIdentityScopes() {
        poiDaoConfig.clearIdentityScope();
        singleCityDaoConfig.clearIdentityScope();
    }

    public SingleCityDataEntityDao getSingleCityDataEntityDao() {
        return singleCityDataEntityDao;
    }
}
