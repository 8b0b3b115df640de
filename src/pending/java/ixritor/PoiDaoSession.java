package ixritor;

import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecDao;
import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecNewDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import poientity.RecEntity;
import poientity.RecNewEntity;

public class PoiDaoSession extends AbstractDaoSession {

    public final DaoConfig recDaoConfig;
    public final DaoConfig recNewDaoConfig;

    public final PoiBaseLibDataBaseEntityForRecDao recDao;
    public final PoiBaseLibDataBaseEntityForRecNewDao recNewDao;

    public PoiDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Each config is cloned so identity-scope state stays per session and the master's shared
        // config map is left untouched; get() must find both DAO classes registered, or this
        // throws a NullPointerException.
        recDaoConfig = daoConfigMap.get(PoiBaseLibDataBaseEntityForRecDao.class).clone();
        recDaoConfig.initIdentityScope(type);

        recNewDaoConfig = daoConfigMap.get(PoiBaseLibDataBaseEntityForRecNewDao.class).clone();
        recNewDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have an identity scope, since they read the
        // config they are given.
        recDao = new PoiBaseLibDataBaseEntityForRecDao(recDaoConfig, this);
        recNewDao = new PoiBaseLibDataBaseEntityForRecNewDao(recNewDaoConfig, this);

        // Registering by entity class lets the generic session methods find the DAO for an entity.
        registerDao(RecEntity.class, recDao);
        registerDao(RecNewEntity.class, recNewDao);
    }
    
    /**
     * Drops cached entities in both scopes so later loads read from the database again.
     */
    public void clearAllIdentityScopes() {
        recDaoConfig.clearIdentityScope();
        recNewDaoConfig.clearIdentityScope();
    }

    public PoiBaseLibDataBaseEntityForRecDao getRecDao() {
        return recDao;
    }

    public PoiBaseLibDataBaseEntityForRecNewDao getRecNewDao() {
        return recNewDao;
    }

}
