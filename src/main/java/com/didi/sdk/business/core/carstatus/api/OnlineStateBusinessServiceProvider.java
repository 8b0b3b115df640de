package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.foundation.net.BaseNetResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The driver's online state: read it, go online or offline, and hear about changes.
 */
public interface OnlineStateBusinessServiceProvider {

    boolean isOnline();

    void startOn();

    void endOff(EndOffParams params);

    void endOffAsync(EndOffParams params, Callback<EndOffResult> callback);

    /** The params of the last end-off request, or null before the first one. */
    @Nullable
    EndOffParams getEndOffParams();

    void addOnlineStateListener(OnlineStateListener listener);

    void removeOnlineStateListener(OnlineStateListener listener);

    /**
     * Told after each change; bySetOnline is true when the driver's own start/end request caused
     * it and false when the state was synced from the server.
     */
    interface OnlineStateListener {
        void onStartOff(boolean bySetOnline, @Nullable Bundle args);

        void onEndOff(boolean bySetOnline, @Nullable Bundle args);
    }

    /** Listener with empty callbacks, for subclasses that only need registering. */
    abstract class OnlineStateListenerAdapter2 implements OnlineStateListener {
        /** A driver's own set-online request that took effect reports as a successful online result. */
        @Override
        public void onStartOff(boolean bySetOnline, @Nullable Bundle args) {
            if (bySetOnline) {
                onOnlineResult(true);
            }
        }

        /** A driver's own set-offline request that took effect reports as a successful offline result. */
        @Override
        public void onEndOff(boolean bySetOnline, @Nullable Bundle args) {
            if (bySetOnline) {
                onOfflineResult(true);
            }
        }

        public void onOnlineResult(boolean success) {
        }

        public void onOfflineResult(boolean success) {
        }
    }

    /** Marks listeners that must survive shrinking. */
    interface Keep {
    }

    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(Throwable throwable);
    }

    @Retention(RetentionPolicy.CLASS)
    @interface EndOffCategory {
        int NORMAL = 1;
        int FACE = 2;
    }

    @Retention(RetentionPolicy.CLASS)
    @interface EndOffScene {
        int DEFAULT = 0;
    }

    /** Answer of the set-online request; interceptData is set when the server blocks it. */
    class SetOnlineStatusResponse extends BaseNetResponse {
        public InterceptModel interceptData;
    }

    /** Answer of the online-status query: status 1 online, 0 offline. */
    class GetOnlineStatusResponse extends BaseNetResponse {
        public int status;
    }

    class EndOffResult {
        public final boolean online;

        public EndOffResult(boolean online) {
            this.online = online;
        }
    }

    /** What an end-off request carries. */
    class EndOffParams {
        public boolean report = true;
        public boolean force;
        public int type;
        public int duration;
        public int eventType;
        @EndOffCategory
        public int category = EndOffCategory.NORMAL;
        @EndOffScene
        public int scene = EndOffScene.DEFAULT;

        public static EndOffParams create() {
            return new EndOffParams();
        }

        public static EndOffParams create(int eventType) {
            EndOffParams params = new EndOffParams();
            params.eventType = eventType;
            return params;
        }

        public static EndOffParams createDefault() {
            return new EndOffParams();
        }

        public static EndOffParams createNormal() {
            return new EndOffParams();
        }

        public static EndOffParams createForFace() {
            EndOffParams params = new EndOffParams();
            params.category = EndOffCategory.FACE;
            return params;
        }

        public static EndOffParams copyOf(EndOffParams other) {
            EndOffParams params = new EndOffParams();
            params.report = other.report;
            params.force = other.force;
            params.type = other.type;
            params.duration = other.duration;
            params.eventType = other.eventType;
            params.category = other.category;
            params.scene = other.scene;
            return params;
        }

        public EndOffParams setReport(boolean report) {
            this.report = report;
            return this;
        }

        public EndOffParams setForce(boolean force) {
            this.force = force;
            return this;
        }

        public EndOffParams setType(int type) {
            this.type = type;
            return this;
        }

        public EndOffParams setDuration(int duration) {
            this.duration = duration;
            return this;
        }
    }
}
