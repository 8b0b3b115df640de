package yy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import com.didi.vdr.TraceInfoProtoBuf.GPSTraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.GnssMeasurementsInfo;
import com.didi.vdr.TraceInfoProtoBuf.NavDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.SensorDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.SlopeDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.TraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.TunnelDataInfo;
import com.squareup.wire.Wire;

import java.util.ArrayList;

/**
 * 轨迹数据存储
 */
public class TraceStore {

  /**
   * Record type tags stored in the "type" column; buildTraceInfo matches on these exact strings,
   * so renaming one orphans rows already stored under the old value.
   */
  public static final String TYPE_GPS = "GPS";
  public static final String TYPE_SENSOR = "SENSOR";
  public static final String TYPE_TUNNEL_FLAG = "TUNNEL_FLAG";
  public static final String TYPE_SLOPE_STATUS = "SLOPE_STATUS";
  public static final String TYPE_GNSS_MEASUREMENTS = "GNSS_MEASUREMENTS";
  public static final String TYPE_NAV = "NAV";
  /**
   * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
   */
  public static volatile TraceStore instance;
  public Context context;
  public Handler handler;

  public void setHandler(Handler handler) {
    this.handler = handler;
  }

  public SQLiteDatabase database;
  public TraceDbHelper dbHelper;

  public interface TraceListener {
    void onRecordsAdded();
    void onUpload();
    void onClear();
  }

  public TraceListener listener;

  public void setListener(TraceListener listener) {
    this.listener = listener;
  }

  /**
   * Internal listener that relays store events to the external listener, which may be null;
   * onUpload also starts the session clock and triggers an upload.
   */
  public TraceListener dbListener = new TraceListener() {
    @Override
    public void onRecordsAdded() {
      if (listener != null){
        listener.onRecordsAdded();
      }
    }

    @Override
    public void onUpload() {
      initStartTime();
      TraceUploader.get(context).upload();
      if (listener != null) {
        listener.onUpload();
      }
    }

    @Override
    public void onClear() {
      if (listener != null) {
        listener.onClear();
      }
    }
  };


  /**
   * Holds the application context so the singleton does not keep an Activity alive.
   */
  public TraceStore(Context context) {
    this.context = context.getApplicationContext();
    dbHelper = new TraceDbHelper(this.context);
    database = dbHelper.getReadableDatabase();
  }

  /**
   * Only the first caller's context is used; later calls return the existing instance and ignore
   * their argument.
   */
  public static TraceStore getInstance(Context context) {
    if (instance == null) {
      synchronized (TraceStore.class) {
        if (instance == null) {
          instance = new TraceStore(context);
        }
      }
    }
    return instance;
  }

  /**
   * Inner class, so it can only be created through a TraceStore instance.
   */
  public final class TraceRecord {
    public long ts;
    public String type;
    public byte[] byteData;
  }
public void saveGnssMeasurements(byte[] gnssData) {
   saveRecord(TYPE_GNSS_MEASUREMENTS, gnssData);
  }

  public void saveSensor(byte[] sensorData) {
    saveRecord(TYPE_SENSOR, sensorData);
  }

  public void saveTunnelFlag(byte[] tunnelData) {
    saveRecord(TYPE_TUNNEL_FLAG, tunnelData);
  }
  public void saveNav(byte[] navData) {
     saveRecord(TYPE_NAV, navData);
    }

  public void saveSlopeStatus(byte[] slopeData) {
    saveRecord(TYPE_SLOPE_STATUS, slopeData);
  }



  public void saveGps(byte[] gpsData) {
    saveRecord(TYPE_GPS, gpsData);
  }

  /**
   * 通用存储方法
   */
  public final void saveRecord(String type, byte[] data) {
    synchronized (this) {
      // A count of -1 means the count query failed, so nothing is written.
      if (getRecordCount() == -1) return;


      // Once 60000 rows are reached, old rows are trimmed before inserting, keeping the table near
      // that size.
      if (getRecordCount() >= 60000) {
        dbHelper.trimOldRecords(database);
      }

      long timestamp = System.currentTimeMillis();
      ContentValues values = new ContentValues();
      values.put("ts", timestamp);
      values.put("type", type);
      values.put("byte_data", data);

      database.insert("vdrtrace", null, values);
      // The upload runs after every single insert, not in batches.
      dbListener.onUpload();
    }
  }


  /**
   * 批量插入
   */

  public void insertBatch(ArrayList<TraceRecord> records) {
    synchronized (this) {
    if (getRecordCount() == -1) return;

    if (getRecordCount() >= 60000) {
     dbHelper.trimOldRecords(database);
    }
    database.beginTransaction();
    try {
      for (TraceRecord record : records) {

          ContentValues values = new ContentValues();
          values.put("ts", record.ts);
          values.put("type", record.type);
          values.put("byte_data", record.byteData);
          database.insert("vdrtrace", null, values);

          // Fires once per inserted row, not once per batch.
          dbListener.onRecordsAdded();

        }


      database.setTransactionSuccessful();
    } catch (Exception e) {
    } finally {
      // A full disk can make the commit fail; that error is swallowed here, so the caller is not
      // told.
      try {
        database.endTransaction();
      } catch (SQLiteFullException e) {
      }

      }
    }
  }
/**
 * Sorts records into per-type lists and encodes them as one TraceInfo. Records with a null or
 * empty payload, an unknown type, or bytes that fail to parse are skipped. Returns null only if
 * encoding throws ClassCastException.
 */
public byte[] buildTraceInfo(ArrayList<TraceRecord> records) {
    TraceInfo.Builder builder = new TraceInfo.Builder();
    Wire wire = new Wire();


    builder.mGpsTraceList = new ArrayList<>();
    builder.mSensorDataInfoList = new ArrayList<>();
    builder.mTunnelDataInfoList = new ArrayList<>();
    builder.mSlopeDataInfoList = new ArrayList<>();
    builder.mGnssMeasurementsInfoList = new ArrayList<>();
    builder.mNavDataInfo = new ArrayList<>();
    for (TraceRecord record : records) {
      try {
        // A record with a null type throws here, and the catch below skips it.
        if (record.type.equals(TYPE_GPS) && (record.byteData != null) && (record.byteData.length > 0)) {
          GPSTraceInfo gpsTraceInfo = wire.parseFrom(record.byteData, GPSTraceInfo.class);
          builder.mGpsTraceList.add(gpsTraceInfo);
        } else if (record.type.equals(TYPE_SENSOR) && (record.byteData != null) && (record.byteData.length > 0)) {
          SensorDataInfo sensorDataInfo = wire.parseFrom(record.byteData, SensorDataInfo.class);
          builder.mSensorDataInfoList.add(sensorDataInfo);
        } else if (record.type.equals(TYPE_TUNNEL_FLAG) && (record.byteData != null) && record.byteData.length > 0) {
          TunnelDataInfo tunnelDataInfo = wire.parseFrom(record.byteData, TunnelDataInfo.class);
          builder.mTunnelDataInfoList.add(tunnelDataInfo);
        } else if (record.type.equals(TYPE_SLOPE_STATUS) && (record.byteData != null) && (record.byteData.length > 0)) {
          SlopeDataInfo slopeDataInfo = wire.parseFrom(record.byteData, SlopeDataInfo.class);
          builder.mSlopeDataInfoList.add(slopeDataInfo);
        } else if (record.type.equals(TYPE_GNSS_MEASUREMENTS) && (record.byteData != null) && record.byteData.length > 0) {
          GnssMeasurementsInfo measurementsInfo = wire.parseFrom(record.byteData, GnssMeasurementsInfo.class);
          builder.mGnssMeasurementsInfoList.add(measurementsInfo);
        } else if (record.type.equals(TYPE_NAV) && (record.byteData != null) && record.byteData.length > 0) {
          NavDataInfo navDataInfo = wire.parseFrom(record.byteData, NavDataInfo.class);
          builder.mNavDataInfo.add(navDataInfo);
        }
      } catch (Throwable e) {
      }
    }

    try {
      return builder.build().toByteArray();
    } catch (ClassCastException e) {
      e.printStackTrace();
      return null;
    }
  }
  /**
   * 读取最新的记录，并从表中删除
   */


  public synchronized ArrayList<TraceRecord> getRecords(int count) {
    ArrayList<TraceRecord> records = new ArrayList<>();

    // The count is concatenated into the SQL, so it must be an int.
    String query = "select * from vdrtrace order by ts DESC, rowid DESC limit " + count;

    Cursor cursor = null;

    try {
      cursor = database.rawQuery(query, null);
      if (cursor != null) {
        int tsIndex = cursor.getColumnIndex("ts");
        int typeIndex = cursor.getColumnIndex("type");
        int dataIndex = cursor.getColumnIndex("byte_data");

        while (cursor.moveToNext()) {
          TraceRecord record = new TraceRecord();
          record.ts = cursor.getLong(tsIndex);
          record.type = cursor.getString(typeIndex);
          record.byteData = cursor.getBlob(dataIndex);

          records.add(record);


        }
      } else {
        // 无游标时不删除，直接返回
        return records;
      }
    } catch (SQLiteCantOpenDatabaseException error) {

      error.printStackTrace();
    } catch (SQLiteDatabaseCorruptException error) {

      error.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    try {
      // Selects by rowid in the same order as the query above, so only the returned rows are deleted.
      String deleteQuery = "delete from vdrtrace where rowid in (select rowid from vdrtrace order by ts DESC, rowid DESC LIMIT " + count + ");";
      database.execSQL(deleteQuery);
    } catch (SQLiteException e) {
      e.printStackTrace();
    }


    // Runs whether or not the delete succeeded.
    dbListener.onClear();

    return records;
  }

  /**
   * Sets the session start time only once, while it is still 0.
   */
  public void initStartTime() {
    if (SessionClock.getInstance().getStartTime() == 0) {
      SessionClock.getInstance().setStartTime(System.currentTimeMillis());
    }
  }

  /**
   * Returns -1 when the count query fails; the save methods treat -1 as "do not write".
   */
  public synchronized long getRecordCount() {
    try {
      SQLiteStatement statement = database.compileStatement("select count(*) from vdrtrace");
      return statement != null ? statement.simpleQueryForLong() : -1;
    } catch (Exception e) {
      return -1;
    }
  }
}
