package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

/**
 * Where the current city id is looked up (reverse geocoding of the driver's position), from the
 * city settings the app ships ("hhdriver_city_id_config" params "reverse_geo_path",
 * "reverse_geo_base_url", "is_need_county"). Callers read the path as the detail's county name
 * and the base URL as its city id.
 */
public final class CityStatus {

    /** The lookup endpoint. */
    public static final class Detail {
        private final String path;
        private final String baseUrl;
        private final boolean needCounty;

        public Detail(String path, String baseUrl, boolean needCounty) {
            this.path = path;
            this.baseUrl = baseUrl;
            this.needCounty = needCounty;
        }

        /** The lookup path. */
        public String getCountyName() {
            return path;
        }

        /** The lookup base URL. */
        public String getCityId() {
            return baseUrl;
        }

        /** The county is asked for too. */
        public boolean isNeedCounty() {
            return needCounty;
        }
    }

    public static final class Info {
        private final Detail detail;

        public Info(Detail detail) {
            this.detail = detail;
        }

        @Nullable
        public Detail getDetail() {
            return detail;
        }
    }

    private final Info info;

    public CityStatus(Info info) {
        this.info = info;
    }

    @Nullable
    public Info getInfo() {
        return info;
    }
}
