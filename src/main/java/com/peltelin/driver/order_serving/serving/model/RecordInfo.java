package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Recording is needed only when flag equals FLAG_NEED_RECORD; any other value, including an absent
 * field read as 0, means no recording.
 */
public class RecordInfo implements Serializable {

    public static final int FLAG_NO_NEED_RECORD = 0;
    public static final int FLAG_NEED_RECORD = 1;

    @SerializedName("record_flag")
    public int flag;

    public RecordInfo() {
    }

    public RecordInfo(int flag) {
        this.flag = flag;
    }

    public boolean isNeedRecord() {
        return flag == FLAG_NEED_RECORD;
    }

}
