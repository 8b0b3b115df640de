package y9;

import com.didi.map.outer.model.LatLng;

/**
 * Only eventId and targetPos take part in equality; category, limitSpeed and bubbleType are
 * ignored.
 */
public class SpaceTimeSafetyInfo {
    public static final int CATEGORY_ACCIDENT_AREA = 1;
    public static final int CATEGORY_PEOPLE_EASY_COME = 2;
    public static final int CATEGORY_NO_LIGHT_CROSSING = 3;
    public int eventId;
    public int category;
    public LatLng targetPos;
    public int limitSpeed;
    public int bubbleType;

    /**
     * Two instances are equal only if both have a non-null targetPos and the same eventId; the
     * positions themselves are never compared. An instance whose targetPos is null is equal only
     * to itself.
     */
    @Override
    public boolean equals(Object to) {
        if (this == to) {
            return true;
        }
        if (!(to instanceof SpaceTimeSafetyInfo)) {
            return false;
        }
        SpaceTimeSafetyInfo situationEvent = (SpaceTimeSafetyInfo) to;
        // Always true after the instanceof check, since instanceof rejects null.
        if (situationEvent != null) {
            LatLng latLng1 = this.targetPos;
            if (latLng1 != null) {
                LatLng latLng2 = situationEvent.targetPos;
                return (latLng2 == null || this.eventId != situationEvent.eventId) ? false : true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.eventId;
    }

    public void setTargetPos(LatLng targetPos) {
        this.targetPos = targetPos;
    }

    public int getCategory() {
        return this.category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getBubbleType() {
        return this.bubbleType;
    }

    public LatLng getTargetPos() {
        return this.targetPos;
    }

    public int getEventId() {
        return this.eventId;
    }

    public void setLimitSpeed(int limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setBubbleType(int bubbleType) {
        this.bubbleType = bubbleType;
    }

    public int getLimitSpeed() {
        return this.limitSpeed;
    }

    /**
     * Lists every field, including those that equals ignores.
     */
    @Override
    public String toString() {
        return "SpaceTimeSafetyInfo{eventId=" + this.eventId + ", targetPos=" + this.targetPos + ", category=" + this.category + ", limitSpeed=" + this.limitSpeed + ", bubbleType=" + this.bubbleType + '}';
    }
}
