package ft;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Room generates the implementation; countByMsgId lets callers check whether a msg_id was already
 * stored before inserting it again.
 */
@Dao
public interface PushHistoryDao {
    // 获取所有的 PushHistory
    @Query("SELECT * FROM push_history")
    List<PushHistory> getAll();

    // 插入一条 PushHistory
    @Insert
    void insert(PushHistory pushHistory);

    // 查询特定 msg_id 的数量
    @Query("SELECT COUNT(id) FROM push_history WHERE msg_id = :msgId")
    long countByMsgId(String msgId);
}
