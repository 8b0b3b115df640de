package ft;

/**
 * The push_history table as the repeat filter calls it: count of a push id, insert of a record.
 */
public class PushRecordDao {
    public final PushHistoryDao dao;

    public PushRecordDao(PushHistoryDao dao) {
        this.dao = dao;
    }

    public long count(String msgId) {
        return dao.countByMsgId(msgId);
    }

    public void insert(PushRecord record) {
        dao.insert(record);
    }
}
