package po;

import android.view.View;

import com.didi.map.outer.model.LatLng;

/**
 * 围栏、样式、点位及视图的封装信息
 */
public class FenceWrapper {

    /**
     *  polygon面或者line线围栏信息
     */
    public FenceInfo mFenceInfo;

    /**
     *  polygon或者line对应的样式信息
     */
    public FenceStyle mFenceStyle;

    /**
     *  marker信息
     */
    public MarkerPoiInfo mMarkerPoiInfo;

    /**
     *  围栏上点位普通样式视图
     */
    public View mNormalView;

    /**
     * 围栏上点位高亮样式视图
     */
    public View mHighLightView;

    /**
     *  围栏信息
     */
    public static class FenceInfo {
        /**
         * Identifies the fence; the other fields here are raw values copied from the source data.
         */
        public String mFenceId;
        public String mTaskUid;
        /**
         * Fence points kept as an unparsed string.
         */
        public String mPointsString;
        public String mExtendInfo;
        public int mType;
        public int mZIndex;
        /**
         * Center point of the fence, separate from the marker position in MarkerPoiInfo.
         */
        public LatLng mCenterLatLng;
    }

    /**
     *  点位相关属性
     */
    public static class MarkerPoiInfo {
        /**
         * Marker position; unlike FenceInfo.mType, the type here is a String.
         */
        public LatLng mLatLng;
        public String mType;
        public String mMarkerId;
        public int mZIndex;
    }

    /**
     *  围栏样式
     */
    public static class FenceStyle {
        /**
         * Colors are kept as strings and parsed wherever they are drawn; each has a selected and
         * unselected variant.
         */
        public String mFillColorSelect;
        public String mFillColorUnSelect;
        public String mBorderColorSelect;
        public String mBorderColorUnSelect;
        /**
         * Border widths for the selected and unselected states.
         */
        public int mBorderWidthSelect;
        public int mBorderWidthUnSelect;
    }
}
