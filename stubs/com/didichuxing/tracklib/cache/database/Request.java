// Stand-in for the security tracker SDK's cached request row (Room entity of table security_tracker_requests).
package com.didichuxing.tracklib.cache.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "security_tracker_requests")
public class Request {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long createTime;
    public String api;
    /** Encoded JSON of the request body. */
    public String json;
    public String requestId;
    public int priority;
    public int retryCount;
    public int maxRetryCount;
    public long retryInterval;
    /** Comma-joined KV key names and file names of the request's payload parts, aligned by position. */
    public String keyNames;
    public String fileNames;
}
