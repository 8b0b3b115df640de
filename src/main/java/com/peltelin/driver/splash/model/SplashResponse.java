package com.peltelin.driver.splash.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start-page splash entries: each an image and the time segments it is shown in.
 */
public class SplashResponse extends BaseNetResponse {

    public ArrayList<Entity> entities;

    /** A response with at least one entry. */
    public boolean isValid() {
        return entities != null && !entities.isEmpty();
    }

    @Override
    public String toString() {
        return "SplashResponse{errno=" + errno + ", entities=" + (entities == null ? 0 : entities.size()) + "}";
    }

    public static class Entity {
        public String imageUrl;
        public Object logData;
        public List<TimeSegment> timeSegments;

        /** The md5 of the image url: the name of the image's file in the cache. */
        public String getImageMd5() {
            if (imageUrl == null || imageUrl.isEmpty()) {
                return null;
            }
            try {
                byte[] d = MessageDigest.getInstance("MD5").digest(imageUrl.getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, d));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Start and end in seconds since the epoch, both included. */
        public static class TimeSegment {
            public long startTime;
            public long endTime;

            public boolean isActiveAt(long seconds) {
                return startTime <= seconds && seconds <= endTime;
            }
        }
    }
}
