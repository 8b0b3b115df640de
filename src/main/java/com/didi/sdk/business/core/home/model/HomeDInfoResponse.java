package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/** Answer of the home driver-info request: the side bar's driver card, tools and banners. */
public class HomeDInfoResponse extends BaseNetResponse {
    public DInfo data;

    public static class DInfo {
        @SerializedName("driver_info")
        public DriverInfo mDriverInfo;
        @SerializedName("tools")
        public List<Tool> mTools;
        @SerializedName("banner_info")
        public BannerInfo bannerInfo;

        /** Usable only with a driver card. */
        public boolean isValid() {
            return mDriverInfo != null;
        }
    }

    public static class DriverInfo {
        @SerializedName("name")
        public String mName;
        @SerializedName("modify_driver_info_url")
        public String mModifyDriverInfoUrl;
        @SerializedName("phone")
        public String mDriverPhone;
        /** Icon URLs of the driver's medals. */
        @SerializedName("medals")
        public List<String> mDriverMedals;
        @SerializedName("medals_url")
        public String mDriverMedalsUrl;
    }

    public static class Tool {
        /** Sent back as "remark" when the tool is clicked. */
        @SerializedName("remark")
        public String utilClickLittleRedDot;
        @SerializedName("extra_info")
        public String extraInfo;
    }

    public static class BannerInfo {
        public List<BannerItem> items;
    }

    public static class BannerItem {
        @SerializedName("log_data")
        public Map<String, Object> logData;
        @SerializedName("imp_tracks")
        public List<String> impTracks;
    }
}
