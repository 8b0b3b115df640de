package com.didi.sdk.business.core.locationreport.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TrackDao {

    long INVALID_ROW_ID = -1L;

    @Insert
    public long insert(Track track);


    @Insert
    public long[] insertAll(List<Track> tracks);

    @Query("SELECT * FROM track  WHERE phone == :phone LIMIT 1")
    public Track queryByPhone(String phone);

    /**
     * There is no ORDER BY, so which rows fall within the limit is not defined by this query.
     */
    @Query("SELECT * FROM track  WHERE phone == :phone LIMIT :limit")
    public List<Track> queryByPhoneLimit(String phone, long limit);

    @Query("DELETE  FROM track WHERE id <= :lastOldestId")
    public int deleteUpToId(long lastOldestId);

    /**
     * 清空 track 表内容
     */
    @Query("DELETE  FROM track")
    public int clear();
}
