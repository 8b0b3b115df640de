package com.didi.sdk.business.api;

/** City-id settings: how long a city id stays valid and how often to retry its lookup. */
public final class CityConfig {

    /** Location part of the city settings. */
    public static final class Location {
        private final long expireMs;
        private final int retryCount;

        public Location(long expireMs, int retryCount) {
            this.expireMs = expireMs;
            this.retryCount = retryCount;
        }

        public long getExpireMs() {
            return expireMs;
        }

        public int getRetryCount() {
            return retryCount;
        }
    }

    public static final class Data {
        private final Location location;

        public Data(Location location) {
            this.location = location;
        }

        public Location getLocation() {
            return location;
        }
    }

    private final Data data;

    public CityConfig(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }
}
