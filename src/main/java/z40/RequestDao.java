package z40;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

/**
 * Room queries over security_tracker_requests; methods block and must run off the main thread.
 */
@Dao
public interface RequestDao {

    @Insert
    void insertRequest(Request request);

    @Delete
    void deleteRequest(Request request);

    @Update
    void updateRequest(Request request);

    @Query("SELECT * FROM security_tracker_requests")
    List<Request> getAllRequests();

    /**
     * Ties in priority come back in no fixed order, as only priority is sorted.
     */
    @Query("SELECT * FROM security_tracker_requests ORDER BY priority DESC LIMIT :num")
    List<Request> getTopRequests(int num);

    @Query("DELETE FROM security_tracker_requests WHERE requestId = :requestId")
    void deleteRequestById(String requestId);

    /**
     * Returns a list because requestId is not known to be unique here.
     */
    @Query("SELECT * FROM security_tracker_requests WHERE requestId = :requestId")
    List<Request> getRequestById(String requestId);
}
