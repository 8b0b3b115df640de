package com.sdk.address.address.storage.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import entity.PoiItem;
import entity.PoiList;

/** The address pages' POI tables: rows found by city, type, name and phone; one city row per id. */
@RunWith(RobolectricTestRunner.class)
public class PoiDaoTest {

    @Test
    public void poisAreFoundAndDeletedByCityAndTypeAndCityRowsAreReplaced() {
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        Database db = new StandardDatabase(sqlite);
        PoiDataBaseEntityDao.createTable(db, false);
        SingleCityDataEntityDao.createTable(db, true);
        DaoConfig poiConfig = new DaoConfig(db, PoiDataBaseEntityDao.class);
        poiConfig.initIdentityScope(IdentityScopeType.None);
        PoiDataBaseEntityDao poiDao = new PoiDataBaseEntityDao(poiConfig);
        DaoConfig cityConfig = new DaoConfig(db, SingleCityDataEntityDao.class);
        cityConfig.initIdentityScope(IdentityScopeType.None);
        SingleCityDataEntityDao cityDao = new SingleCityDataEntityDao(cityConfig);

        poiDao.insert(new PoiItem(null, "a", "Home Garden", 1, 3, "p1"));
        poiDao.insert(new PoiItem(null, "b", "Garden Office", 1, 4, "p1"));
        poiDao.insert(new PoiItem(null, "c", "Garden", 2, 3, "p1"));
        poiDao.insert(new PoiItem(null, "d", "Garden Gate", 1, 3, "p2"));

        List<PoiItem> found = poiDao.queryBuilder().where(
                PoiDataBaseEntityDao.Properties.Request_city_id.eq(1),
                PoiDataBaseEntityDao.Properties.AddressType.eq(3),
                PoiDataBaseEntityDao.Properties.Displayname.like("%Garden%"),
                PoiDataBaseEntityDao.Properties.Phone_num.eq("p1")).list();
        assertEquals(1, found.size());
        assertEquals("a", found.get(0).getPoi_id());
        assertNotNull(found.get(0).getId());

        poiDao.queryBuilder().where(
                PoiDataBaseEntityDao.Properties.Request_city_id.eq(1),
                PoiDataBaseEntityDao.Properties.AddressType.eq(3)).buildDelete().executeDeleteWithoutDetachingEntities();
        assertEquals(2, poiDao.count());

        // The city id is the key: saving a city again replaces its row.
        cityDao.insertOrReplace(new PoiList(10L, 500L));
        cityDao.insertOrReplace(new PoiList(20L, 300L));
        cityDao.insertOrReplace(new PoiList(10L, 100L));
        List<PoiList> cities = cityDao.queryBuilder().orderAsc(SingleCityDataEntityDao.Properties.Save_end_time).list();
        assertEquals(2, cities.size());
        assertEquals(10L, (long) cities.get(0).getId());
        assertEquals(100L, cities.get(0).getSave_end_time());
        sqlite.close();
    }
}
