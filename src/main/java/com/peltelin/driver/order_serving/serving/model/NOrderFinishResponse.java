package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NOrderFinishResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public NOrderFinishData data;

    /**
     * These type constants are not final, so any code can reassign them.
     */
    public static int FINISH_ORDER = 1;

    public static int CANCEL_ORDER = 2;

    public static int DEFAULT_SELECT_TYPE = -1;


    /**
     * is_pre_finish counts as true only when it is exactly 1; any other value means not
     * pre-finished.
     */
    public static class NOrderFinishData implements Serializable {

        @SerializedName("is_pre_finish")
        public int isOrderPreFinished;
        @SerializedName("record_delay_info")
        public RecordDelayInfo recordDelayInfo;
        @SerializedName("bargain_intercept_info")
        public BargainInterceptInfo bargainInterceptInfo;

        public static class RecordDelayInfo implements Serializable {
            @SerializedName("oid")
            public String oid;
            @SerializedName("prolonged_duration")
            public int prolongedDuration;    //时长
        }

        public static class BargainInterceptInfo implements Serializable {
            @SerializedName("title")
            public String title;
            @SerializedName("left_data")
            public CommonData leftData;
            @SerializedName("right_data")
            public CommonData rightData;
            @SerializedName("strategy_type")
            public String strategyType;
            @SerializedName("play_txt")
            public String playTxt;

            public static class CommonData implements Serializable {

                @SerializedName("price")
                public String price;
                @SerializedName("tips")
                public String tips;
                @SerializedName("button_text")
                public String buttonText;
                @SerializedName("button_token")
                public String buttonToken;
                @SerializedName("next_step")
                public int nextStep;
                @SerializedName("content")
                public String content;

                /**
                 * Defaults to 0 when the field is absent from the JSON, not to
                 * DEFAULT_SELECT_TYPE.
                 */
                @SerializedName("select_type")
                public int selectType;
            }
        }

        public boolean isPreFinished() {
            return this.isOrderPreFinished == 1;
        }
    }
}
