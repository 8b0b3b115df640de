package eid;

import ye.ResultCode;

/** The eID read's outcome: the read request's id, or why it failed. */
public interface EidCollectListener {
    void onSuccess(String reqId);

    void onFail(ResultCode code);
}
