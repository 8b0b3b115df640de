package z8;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level reply; the in- and out-park lines stay as raw strings for separate parsing.
 */
public class StopResponse {
    @SerializedName("errno")
    public int mErrno;

    @SerializedName("errmsg")
    public String mErrMsg;

    @SerializedName("search_id")
    public String mSearchId;

    @SerializedName("in_park_line")
    public String mInParkLine;

    @SerializedName("out_park_line")
    public String mOutParkLine;

    @Override
    public String toString() {
        // The label printed here is not the class name.
        return "IllegalStopResponse{" +
                "mErrno=" + mErrno +
                ", mErrMsg='" + mErrMsg + '\'' +
                ", mSearchId='" + mSearchId + '\'' +
                ", mInParkLine=" + mInParkLine +
                ", mOutParkLine=" + mOutParkLine +
                '}';
    }
}
