package com.sdk.address.address.storage.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import entity.PoiList;

/** greenDAO DAO of table "SINGLE_CITY_DATA_ENTITY": one {@link PoiList} row per city id. */
public class SingleCityDataEntityDao extends AbstractDao<PoiList, Long> {

    public static final String TABLENAME = "SINGLE_CITY_DATA_ENTITY";

    /** Columns; the ordinal is the column's index in a row. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Save_end_time = new Property(1, long.class, "save_end_time", false, "SAVE_END_TIME");
    }

    public SingleCityDataEntityDao(DaoConfig config) {
        super(config);
    }

    public SingleCityDataEntityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_CITY_DATA_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"SAVE_END_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_CITY_DATA_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PoiList entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSave_end_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PoiList entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSave_end_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PoiList readEntity(Cursor cursor, int offset) {
        return new PoiList(cursor.isNull(offset) ? null : cursor.getLong(offset), cursor.getLong(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, PoiList entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setSave_end_time(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(PoiList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PoiList entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PoiList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
