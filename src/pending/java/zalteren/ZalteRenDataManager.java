package zalteren;

import android.content.Context;

import addresslog.AddressLog;

import com.didi.security.wireless.adapter.SecurityWrapper;
import com.sdk.address.address.storage.auto.PoiDataBaseEntityDao;
import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

import poistorage.DaoMaster;
import poistorage.DaoSession;

/**
 * Description: 管理POI选择模块数据库，本地数据库基于GreenDao
 */
public class ZalteRenDataManager {

    /**
     * Used as the tag on every AddressLog call from this class.
     */
    public static final String TAG = "ZalteRenDataManger";


    public PoiDataBaseEntityDao poiDao;
    public SingleCityDataEntityDao singleCityDao;

    /**
     * Not used by init, which opens only the encrypted file name below.
     */
    public static final String DB_NAME = "poi_selector_task_data.db";
    public static final String ENCRYPTED_DB_NAME = "poi_selector_task_data_encrypt.db";

    /**
     * The nested holder creates the instance on first use of getInstance; the field is public and
     * not final, so it can be reassigned.
     */
    public static class Holder {
        public static ZalteRenDataManager INSTANCE = new ZalteRenDataManager();
    }

    public static ZalteRenDataManager getInstance() {
        return ZalteRenDataManager.Holder.INSTANCE;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public ZalteRenDataManager() {
    }

    /**
     * 初始化GreenDao数据库
     */
    public void init(Context context){
        try {
            DatabaseOpenHelper helper = new DaoMaster.DevOpenHelper(context, ENCRYPTED_DB_NAME, null);
            // Fallback key: if secKey3 throws, this literal is kept and the database is opened
            // with it.
            String secKey3 = "map_rec_sug_db";
            try {
                secKey3 = SecurityWrapper.secKey3(secKey3);
            } catch (Exception e) {
                AddressLog.log(TAG, "SecurityWrapper.secKey3" + "-e.getMessage()" + (e != null ? e.getMessage() : ""));
            }

            // The readable encrypted handle from DatabaseOpenHelper is what the session uses for
            // later inserts and deletes too.
            Database db = helper.getEncryptedReadableDb(secKey3);
            DaoSession daoSession = new DaoMaster(db).newSession();
            poiDao = daoSession.getPoiDataBaseEntityDao();
            singleCityDao = daoSession.getSingleCityDataEntityDao();

            AddressLog.log(TAG, "ZalteRenDataManger--initSuccess");
        } catch (Exception e){

            AddressLog.log(TAG, "ZalteRenDataManger-init()-e.getMessage()" + (e != null ? e.getMessage() : ""));
        }
    }


    /**
     * 保存城市列表数据，更新或插入，以id去更新
     */
    public void insertSingleCityData(SingleCityDataEntity cityData) {

        if (null != singleCityDao) {
            try {
                // Replaces any row with the same key, so calling twice with one id keeps a single
                // row.
                singleCityDao.insertOrReplace(cityData);
                AddressLog.log(TAG, "insertSingCityDatai" + "--Success");
            } catch (Exception e) {
                AddressLog.log(TAG, "insertSingCityData" + "--fail" + "--e.getMessage()" + (e != null ? e.getMessage() : ""));
            }

        }

    }

    /**
     * 以城市id获取单个城市数据
     */
    public SingleCityDataEntity getSingleCityData(int city_id) {
        AddressLog.log(TAG, "getSingleCityData");
        if (null != singleCityDao) {
            try {
                QueryBuilder<SingleCityDataEntity> qb = singleCityDao.queryBuilder();
                qb.where(
                        SingleCityDataEntityDao.Properties.Id.eq(city_id)
                );
                // qb.list() runs the query; it runs again on the next line, so the database is
                // read twice.
                if (!com.sdk.address.fastframe.CollectionUtil.isEmpty(qb.list())) {
                    return qb.list().get(0);
                }
            } catch (Exception e) {
                AddressLog.log(TAG, " getSingleCityData--e.getMessage()" + (e != null ? e.getMessage() : ""));
            }
        }
        return null;
    }


    /**
     * 保存POI列表数据，插入
     */
    public void insertPoiList(List<PoiDataBaseEntity>  poiList) {
        try {
            if (null != poiDao) {
                // All rows go in one transaction; a failure rolls back the whole batch, which is
                // then only logged.
                poiDao.insertInTx(poiList);
            }
        } catch (Exception exception) {
            AddressLog.log(TAG, "insertSingBasePoi" + "--fail" + "-e.getMessage()" + (exception != null ? exception.getMessage() : ""));
        }
    }

    /**
     * 保存单条POI数据，插入
     */
    public void insertPoi(PoiDataBaseEntity item) {
        if (null != poiDao) {
            try {
                // Plain insert; a key conflict throws, and the exception is only logged, so the
                // item is dropped.
                poiDao.insert(item);
            } catch (Exception exception) {
                AddressLog.log(TAG, "insertSingBasePoi" + "-fail" + "-e.getMessage()" + (exception != null ? exception.getMessage() : ""));
            }
        }
    }

    /**
     * 根据城市id， addressType, displayname，phone 获取POI 列表
     */
    public List<PoiDataBaseEntity> searchPoiList(int city_id, int addressType, String displayname, String phone) {
        // Logs the phone number and query text in full.
        AddressLog.log(TAG, "getPoiList" + "--cityId=" + city_id + "--addressType=" + addressType + "--phone=" + phone + "--query=" + displayname);
        if (null != poiDao) {
            try {
                QueryBuilder<PoiDataBaseEntity> qb = poiDao.queryBuilder();
                // All conditions are joined with AND. Displayname is matched as a substring; a
                // null displayname becomes the text "null", e.g. "%null%". A % or _ inside
                // displayname also works as a wildcard.
                qb.where(
                        PoiDataBaseEntityDao.Properties.Request_city_id.eq(city_id),
                        PoiDataBaseEntityDao.Properties.AddressType.eq(addressType),
                        PoiDataBaseEntityDao.Properties.Displayname.like("%" + displayname + "%"),
                        PoiDataBaseEntityDao.Properties.Phone_num.eq(phone)
                );
                // Returns an empty list when nothing matches; null only means no DAO or a query
                // error.
                return qb.list();
            } catch (Exception e) {
                AddressLog.log(TAG, " getPoiList" + "--e.getMessage()" + (e != null ? e.getMessage() : ""));
            }
        }
        return null;
    }

    /**
     * 根据城市id， addressType ，phone  获取POI 列表
     */
    public List<PoiDataBaseEntity> getPoiListByPhone(int city_id, int addressType, String phone) {
        AddressLog.log(TAG, "getPoiList" + "--cityId=" + city_id + "--addressType=" + addressType + "--phone=" + phone);
        if (null != poiDao) {
            try {
                QueryBuilder<PoiDataBaseEntity> qb = poiDao.queryBuilder();
                qb.where(
                        PoiDataBaseEntityDao.Properties.Request_city_id.eq(city_id),
                        PoiDataBaseEntityDao.Properties.AddressType.eq(addressType),
                        PoiDataBaseEntityDao.Properties.Phone_num.eq(phone)
                );
                return qb.list();
            } catch (Exception e) {
                AddressLog.log(TAG, " getPoiList" + "--e.getMessage()" + (e != null ? e.getMessage() : ""));
            }
        }
        return null;
    }



    /**
     * 根据城市id获取POI 列表
     */
    public List<PoiDataBaseEntity> getPoiListByCity(int city_id) {
        AddressLog.log(TAG, "getPoiList");
        if (null != poiDao) {
            try {
                QueryBuilder<PoiDataBaseEntity> qb = poiDao.queryBuilder();
                qb.where(
                        PoiDataBaseEntityDao.Properties.Request_city_id.eq(city_id)
                );
                return qb.list();
            } catch (Exception e) {
                AddressLog.log(TAG, " getPoiList" + "--fail" + "--e.getMessage()" + (e != null ? e.getMessage() : ""));
            }
        }
        return null;
    }
    /**
     * 根据城市id和addressType 删除相应的POI 列表
     */
    public void deletePoiListByCityAndType(int city_id, int addressType) {
        AddressLog.log(TAG, "deletePoiList" + "--cityid--" + city_id + "--addressType=" + addressType);
        try {
            if (null != poiDao) {
                // Deletes run directly in the database; entities already loaded stay in the
                // session cache.
                DeleteQuery<PoiDataBaseEntity> bd = poiDao.queryBuilder().where(
                        PoiDataBaseEntityDao.Properties.Request_city_id.eq(city_id),
                        PoiDataBaseEntityDao.Properties.AddressType.eq(addressType)
                ).buildDelete();
                bd.executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {

            AddressLog.log(TAG, "deletePoiList" + "-fail" + "--e.getMessage()" + (e != null ? e.getMessage() : ""));
        }


    }

    /**
     * 根据城市id删除相应的POI 列表
     */
    public void deletePoiList(int city_id) {
        AddressLog.log(TAG, "deletePoiList--" + city_id);
        try {
            if (null != poiDao) {
                DeleteQuery<PoiDataBaseEntity> bd = poiDao.queryBuilder().where(
                        PoiDataBaseEntityDao.Properties.Request_city_id.eq(city_id)
                ).buildDelete();
                bd.executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {

            AddressLog.log(TAG, "deletePoiList" + "-fail" + " -e.getMessage()" + (e != null ? e.getMessage() : ""));
        }

    }


    /**
     * 根据poi_id删除对应poi条目
     */
    public void deletePoiItem(String poi_id) {
        AddressLog.log(TAG, "deletePoiItem" + "--" + poi_id);
        try {
            if (null != poiDao) {
                DeleteQuery<PoiDataBaseEntity> bd = poiDao.queryBuilder().where(

                        PoiDataBaseEntityDao.Properties.Poi_id.eq(poi_id)
                ).buildDelete();
                bd.executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {

            AddressLog.log(TAG, "deletePoiItem" + "-fail" + " -e.getMessage()" + (e != null ? e.getMessage() : ""));
        }

    }

    /**
     * 获取所有的城市列表
     */
    public List<SingleCityDataEntity>getAllSingleCityData() {
        AddressLog.log(TAG, "getSingleCityDataList()");
        if (null != singleCityDao) {
            try {
                QueryBuilder<SingleCityDataEntity> qb = singleCityDao.queryBuilder();
                // Oldest Save_end_time first, so callers can read the earliest-expiring cities
                // from the front.
                qb.orderAsc(
                        SingleCityDataEntityDao.Properties.Save_end_time
                );
                return qb.list();
            } catch (Exception e) {
                AddressLog.log(TAG, " getAllSingleCityData" + "--e.getMessage()" + (e != null ? e.getMessage() : ""));
            }
        }
        return null;
    }

    /**
     * 获取所有的POI列表
     */
    public List<PoiDataBaseEntity> getAllPoiList() {
        if (null != poiDao) {
            try {
                QueryBuilder<PoiDataBaseEntity> qb = poiDao.queryBuilder();

                return qb.list();
            } catch (Exception e) {
                AddressLog.log(TAG, " getAllPoiDataBaseEntityList()--fail" + "--e.getMessage()" + (e != null ? e.getMessage() : ""));
            }
        }
        return null;
    }

}
