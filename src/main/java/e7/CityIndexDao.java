package e7;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import b7.CityItem;

public class CityIndexDao {
    public static final String ID_STRING = "_id";

    public static final String CITY_ID = "cityid";

    public static final String GROUP_NAME = "groupName";

    public static final String CITY_NAME = "cityName";

    public static Uri CONTENT_URI = Uri.parse("content://com.didi.gf.driver/city_index");

    public static final String TAGS = "tags";

    public static CityIndexDao instance;

    public static final String CREATE_TABLE_CITY_INDEX = "create table if not exists city_index" +
            "(_id integer primary key autoincrement," +
            "cityid int default 0," +
            "groupName text," +
            "cityName text," +
            "tags text);";

    public static ContentValues toContentValues(CityItem cityItem) {
        return buildContentValues(cityItem);
    }

    public static Uri getContentUri() {
        return CONTENT_URI;
    }


    /**
     * Lazily created under the class lock; all other members are static, so the instance holds no
     * state.
     */
    public static synchronized CityIndexDao getInstance() {
        if (null == instance) {
            instance = new CityIndexDao();
        }
        return instance;
    }


    /**
     * Returns null only when opening or checking the table fails; a query error yields a partial
     * or empty list instead.
     */
    public static List<CityItem> queryCityIndex(Context context) {

        // 表不存在时重建
        try {
            CityIndexDbHelper dbhelper = new CityIndexDbHelper(context);
            if (!dbhelper.tableExists()) {
                // Drop before create clears any leftover state so the fresh table matches the
                // current DDL.
                dbhelper.dropTable();
                dbhelper.createTable();
            }
        } catch (Exception e) {
            return null;
        }

        List<CityItem> cityList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Reads through the content provider, not the helper, so the provider must serve the
            // same city_index table.
            cursor = context.getContentResolver().query(CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CityItem item = new CityItem();
                    item.cityID = (cursor.getInt(cursor.getColumnIndex(CITY_ID)));
                    item.cityName = (cursor.getString(cursor.getColumnIndex(CITY_NAME)));
                    item.groupName = (cursor.getString(cursor.getColumnIndex(GROUP_NAME)));
                    item.tags = (cursor.getString(cursor.getColumnIndex(TAGS)));
                    cityList.add(item);
                }
                // The finally block closes again; Cursor.close() on an already closed cursor has
                // no effect.
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cityList;
    }

    public static void replaceCityIndex(final Context context, final ArrayList<CityItem> list) {

        // 表不存在时重建
        try {
            CityIndexDbHelper dbhelper = new CityIndexDbHelper(context);
            if (!dbhelper.tableExists()) {
                dbhelper.dropTable();
                dbhelper.createTable();
            }
        } catch (Exception e) {
            return;
        }

        // Runs off the calling thread and returns before the data is written; callers cannot learn
        // of completion or failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // replace action
                try {
                    // Delete and batch insert are separate steps, so a failed insert leaves the
                    // table empty, and a concurrent query may see it half filled.
                    context.getContentResolver().delete(CityIndexDao.getContentUri(), null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                for (CityItem item : list) {
                    operations.add(ContentProviderOperation.newInsert(CityIndexDao.getContentUri()).withValues(CityIndexDao.toContentValues(item)).build());
                }
                try {
                    // Authority must match the one in CONTENT_URI.
                    context.getContentResolver().applyBatch("com.didi.gf.driver", operations);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Keys match the city_index column names; _id is left out so the table assigns it.
     */
    public static ContentValues buildContentValues(
            CityItem cityItem) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(CITY_ID, cityItem.cityID);
        contentValues.put(CITY_NAME, cityItem.cityName);
        contentValues.put(GROUP_NAME, cityItem.groupName);
        contentValues.put(TAGS, cityItem.tags);
        return contentValues;
    }
}
