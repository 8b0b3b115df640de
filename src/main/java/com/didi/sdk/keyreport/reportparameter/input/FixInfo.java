package com.didi.sdk.keyreport.reportparameter.input;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fixed part of a road/POI report: who reports (user, phone, device, app) and where (city,
 * coordinates), sent as named parameters. Only the values a builder set are present.
 */
public class FixInfo {
    private final Map<String, String> params;
    private reportextra.ReportExtra extra;

    public FixInfo(Builder builder) {
        this.params = new LinkedHashMap<>(builder.params);
    }

    /** The report parameters, by name (e.g. "device_id", "city_id", "lng"). */
    public Map<String, String> getParams() {
        return Collections.unmodifiableMap(params);
    }

    public String get(String name) {
        return params.get(name);
    }

    public void setExtra(reportextra.ReportExtra extra) {
        this.extra = extra;
    }

    public static class Builder {
        final Map<String, String> params = new LinkedHashMap<>();

        private Builder put(String name, String value) {
            if (value != null) {
                params.put(name, value);
            } else {
                params.remove(name);
            }
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            return put("device_id", deviceId);
        }

        public Builder setAppVersion(String appVersion) {
            return put("app_version", appVersion);
        }

        public Builder setSdkVersion(String sdkVersion) {
            return put("sdk_version", sdkVersion);
        }

        public Builder setLongitude(double longitude) {
            return put("lng", String.valueOf(longitude));
        }

        public Builder setLatitude(double latitude) {
            return put("lat", String.valueOf(latitude));
        }

        public Builder setLng(String lng) {
            return put("lng", lng);
        }

        public Builder setLat(String lat) {
            return put("lat", lat);
        }

        public Builder setToken(String token) {
            return put("token", token);
        }

        public Builder setSource(String source) {
            return put("source", source);
        }

        public Builder setType(String type) {
            return put("type", type);
        }

        public Builder setPhoneNumber(String phone) {
            return put("phone", phone);
        }

        public Builder setPhone(String phone) {
            return put("phone", phone);
        }

        public Builder setNickname(String nickname) {
            return put("nickname", nickname);
        }

        public Builder setUserId(String userId) {
            return put("uid", userId);
        }

        public Builder setUid(String uid) {
            return put("uid", uid);
        }

        public Builder setCityId(String cityId) {
            return put("city_id", cityId);
        }

        public Builder setAccKey(String accKey) {
            return put("acc_key", accKey);
        }

        public Builder setProductId(String productId) {
            return put("product_id", productId);
        }

        public Builder setRequesterType(String requesterType) {
            return put("requester_type", requesterType);
        }

        public Builder setQuery(String query) {
            return put("query", query);
        }

        public Builder setAddressType(String addressType) {
            return put("address_type", addressType);
        }

        public FixInfo build() {
            return new FixInfo(this);
        }
    }
}
