package z8;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Gson mapping of a line id and its status; parse gives the same fields from an org.json object.
 */
public class StopOutParkLineStatusData {
    @SerializedName("line_id")
    public int mLineId;

    @SerializedName("status")
    public int mStatus;

    /**
     * Returns null for a null object; absent or non-numeric keys leave the matching field at 0.
     */
    public static StopOutParkLineStatusData parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        StopOutParkLineStatusData data = new StopOutParkLineStatusData();
        data.mLineId = object.optInt("line_id");
        data.mStatus = object.optInt("status");
        return data;
    }

    @Override
    public String toString() {
        return "IllegalStopOutParkLineStatusData{" +
                "mLineId=" + mLineId +
                ", mStatus=" + mStatus +
                '}';
    }
}
