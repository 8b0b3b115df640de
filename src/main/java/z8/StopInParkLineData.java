package z8;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * One stretch of a park line, given by start/end indices with fractional ratios, plus a section id
 * and status.
 */
public class StopInParkLineData {
    @SerializedName("section_id")
    public int mSectionId;

    @SerializedName("status")
    public int mStatus;

    @SerializedName("start_index")
    public int mStartIndex;

    @SerializedName("end_index")
    public int mEndIndex;

    @SerializedName("start_ratio")
    public float mStartRatio;

    @SerializedName("end_ratio")
    public float mEndRatio;

    /**
     * Returns null for a null object. Missing int keys become 0, but a missing ratio becomes NaN,
     * because optDouble defaults to NaN and the cast keeps it.
     */
    public static StopInParkLineData parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        StopInParkLineData data = new StopInParkLineData();
        data.mSectionId = object.optInt("section_id");
        data.mStatus = object.optInt("status");
        data.mStartIndex = object.optInt("start_index");
        data.mEndIndex = object.optInt("end_index");
        // The double is narrowed to float, so precision beyond about seven digits is lost.
        data.mStartRatio = (float) object.optDouble("start_ratio");
        data.mEndRatio = (float) object.optDouble("end_ratio");
        return data;
    }

    @Override
    public String toString() {
        return "IllegalStopInParkLineData{" +
                "mSectionId=" + mSectionId +
                ", mStatus=" + mStatus +
                ", mStartIndex=" + mStartIndex +
                ", mEndIndex=" + mEndIndex +
                ", mStartRatio=" + mStartRatio +
                ", mEndRatio=" + mEndRatio +
                '}';
    }
}
