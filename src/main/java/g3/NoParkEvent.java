package g3;

import androidx.annotation.Nullable;

import com.didi.map.outer.model.LatLng;

/**
 * Mutable value object; every field is public and also readable through getters, so callers may
 * change it after build() and nothing keeps it consistent.
 */
public class NoParkEvent {
    public static final int STATE_SHOW = 0;
    public static final int STATE_UPDATE = 1;
    public static final int STATE_HIDE = 2;
    public static final int STATE_WILL_SHOW = 3;
    /**
     * Unlike the other states, this one tells the receiver that nothing changed since the previous
     * event.
     */
    public static final int STATE_NO_ACTION = 4;//没有变换

    public static final int FLASH_NONE = 0;
    public static final int FLASH_START = 1;
    public static final int FLASH_STOP = 2;
    public static final int FLASH_ONGOING = 3;

    /**
     * Holds one of the STATE_ constants; no check stops other int values from being stored.
     */
    public int state;
    /**
     * Holds one of the FLASH_ constants; FLASH_NONE is 0, so an unset builder means no flashing.
     */
    public int flashState;

    public float scale;
    public float alpha;

    public long routeId;
    public long linkId;
    @Nullable
    public String topContent;
    @Nullable
    public String bottomContent;
    @Nullable
    public LatLng startPos;
    /**
     * The three CoorIdx fields are indexes into route coordinates that sit beside startPos, endPos
     * and iconPos; nothing here checks that each index matches its position or stays in range.
     */
    public int startCoorIdx;
    @Nullable
    public LatLng endPos;
    public int endCoorIdx;
    public int iconCoorIdx;
    public LatLng iconPos;
    public int eventId;
    public boolean forceUpdate;


    public long getLinkId() {
        return linkId;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    @Nullable
    public LatLng getStartPos() {
        return startPos;
    }

    public float getAlpha() {
        return alpha;
    }

    public long getRouteId() {
        return routeId;
    }

    public int getEventId() {
        return eventId;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    @Nullable
    public String getTopContent() {
        return topContent;
    }

    @Nullable
    public LatLng getEndPos() {
        return endPos;
    }

    @Nullable
    public String getBottomContent() {
        return bottomContent;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public int getFlashState() {
        return flashState;
    }

    public float getScale() {
        return scale;
    }

    public int getState() {
        return state;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    @Override
    public String toString() {
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }

    /**
     * Every field defaults to Java's zero value, so state is STATE_SHOW and alpha is 0 unless they
     * are set. Setters return this for chaining and can be called in any order before build().
     */
    public static class Builder {
        public int state;
        public int flashState;

        public float scale;
        public float alpha;

        public long routeId;
        public long linkId;
        @Nullable
        public String topContent;
        @Nullable
        public String bottomContent;
        @Nullable
        public LatLng startPos;
        public int startCoorIdx;
        @Nullable
        public LatLng endPos;
        public int endCoorIdx;
        public int iconCoorIdx;
        public LatLng iconPos;
        public int eventId;
        public boolean forceUpdate;


        public Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public Builder setBottomContent(@Nullable String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setTopContent(@Nullable String topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setStartPos(@Nullable LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        /**
         * Each call returns a new event that holds the builder's current values, so later setter
         * calls do not change events already built. The LatLng references are shared, not copied.
         * No value is checked here; nulls and out-of-range indexes pass through as they are.
         */
        public NoParkEvent build() {
            NoParkEvent noParkEvent = new NoParkEvent();
            noParkEvent.state = this.state;
            noParkEvent.topContent = this.topContent;
            noParkEvent.bottomContent = this.bottomContent;
            noParkEvent.startPos = this.startPos;
            noParkEvent.startCoorIdx = this.startCoorIdx;
            noParkEvent.scale = this.scale;
            noParkEvent.endPos = this.endPos;
            noParkEvent.endCoorIdx = this.endCoorIdx;
            noParkEvent.alpha = this.alpha;
            noParkEvent.iconPos = this.iconPos;
            noParkEvent.iconCoorIdx = this.iconCoorIdx;
            noParkEvent.flashState = this.flashState;
            noParkEvent.eventId = this.eventId;
            noParkEvent.routeId = this.routeId;
            noParkEvent.linkId = this.linkId;
            noParkEvent.forceUpdate = this.forceUpdate;
            return noParkEvent;
        }

        public Builder setEndPos(@Nullable LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }
    }
}
