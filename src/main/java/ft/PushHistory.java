package ft;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Each row is one received push. msg_id is not unique here, so duplicates are possible unless
 * callers check first.
 */
@Entity(tableName = "push_history")
public class PushHistory {

    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "msg_id")
    public String msgId;

    @ColumnInfo(name = "msg")
    public String msg;

    @ColumnInfo(name = "uid")
    public String uid;

    @ColumnInfo(name = "push_type")
    public String pushType;

    @ColumnInfo(name = "timestamp")
    public long timestamp;

    // 构造函数
    public PushHistory(String msgId, String msg, String uid, String pushType) {
        this.msgId = msgId;
        this.msg = msg;
        this.uid = uid;
        this.pushType = pushType;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "{ id=" + id + ", msg_id=" + msgId + ", msg=" + msg + ", uid=" + uid + ", push_type=" + pushType + ", timestamp=" + timestamp + " }";
    }
}
