package z8;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of an out-of-park line status and its region data, both kept as raw strings.
 */
public class StopOutParkData {
    @SerializedName("park_line_status")
    public String mParkLineStatus;

    @SerializedName("out_park_region_data")
    public String mParkRegionData;

    @Override
    public String toString() {
        // The text label differs from the class name, so search logs for the printed label.
        return "IllegalStopOutParkLineData{" +
                "mParkLineStatus=" + mParkLineStatus +
                ", mParkRegionData='" + mParkRegionData + '\'' +
                '}';
    }
}
