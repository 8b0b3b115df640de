package recorddb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.didi.sdk.audiorecorder.model.RecordResult;

import java.util.List;

@Dao
public interface RecordDao {
    @Query("SELECT * FROM record_result")
    List<RecordResult> getAll();

    @Insert
    void insertAll(RecordResult... recordResults);

    /**
     * REPLACE makes insert an upsert. A row with an existing primary key is overwritten instead of
     * raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecordResult recordResult);

    @Query("SELECT COUNT(*) FROM record_result")
    int count();

    /**
     * Removes every row with this startRecordTime. Zero matches is not an error.
     */
    @Query("DELETE FROM record_result WHERE startRecordTime = :startRecordTime")
    void delete(long startRecordTime);

    /**
     * Only rows whose primary key matches are changed. Nothing is inserted when no row matches.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(RecordResult result);
}
