package com.sdk.address.address.storage.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import entity.PoiItem;

/** greenDAO DAO of table "POI_DATA_BASE_ENTITY": the stored POIs of {@link PoiItem}. */
public class PoiDataBaseEntityDao extends AbstractDao<PoiItem, Long> {

    public static final String TABLENAME = "POI_DATA_BASE_ENTITY";

    /** Columns; the ordinal is the column's index in a row. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Poi_id = new Property(1, String.class, "poi_id", false, "POI_ID");
        public static final Property Displayname = new Property(2, String.class, "displayname", false, "DISPLAYNAME");
        public static final Property Request_city_id = new Property(3, int.class, "request_city_id", false, "REQUEST_CITY_ID");
        public static final Property AddressType = new Property(4, int.class, "addressType", false, "ADDRESS_TYPE");
        public static final Property Phone_num = new Property(5, String.class, "phone_num", false, "PHONE_NUM");
    }

    public PoiDataBaseEntityDao(DaoConfig config) {
        super(config);
    }

    public PoiDataBaseEntityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"POI_DATA_BASE_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"POI_ID\" TEXT,"
                + "\"DISPLAYNAME\" TEXT,"
                + "\"REQUEST_CITY_ID\" INTEGER NOT NULL ,"
                + "\"ADDRESS_TYPE\" INTEGER NOT NULL ,"
                + "\"PHONE_NUM\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POI_DATA_BASE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PoiItem entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getPoi_id());
        bindText(stmt, 3, entity.getDisplayname());
        stmt.bindLong(4, entity.getRequest_city_id());
        stmt.bindLong(5, entity.getAddressType());
        bindText(stmt, 6, entity.getPhone_num());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PoiItem entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.getPoi_id() != null) {
            stmt.bindString(2, entity.getPoi_id());
        }
        if (entity.getDisplayname() != null) {
            stmt.bindString(3, entity.getDisplayname());
        }
        stmt.bindLong(4, entity.getRequest_city_id());
        stmt.bindLong(5, entity.getAddressType());
        if (entity.getPhone_num() != null) {
            stmt.bindString(6, entity.getPhone_num());
        }
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PoiItem readEntity(Cursor cursor, int offset) {
        return new PoiItem(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, PoiItem entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPoi_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRequest_city_id(cursor.getInt(offset + 3));
        entity.setAddressType(cursor.getInt(offset + 4));
        entity.setPhone_num(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(PoiItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PoiItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PoiItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
