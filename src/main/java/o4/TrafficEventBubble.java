package o4;

import androidx.annotation.Nullable;

import com.didi.map.alpha.maps.internal.ILableBubble;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * Traffic event shown on a route. The public fields mirror the getters and setters, so either path
 * changes the same state.
 */
public class TrafficEventBubble {

    public int type;

    /**
     * event's index in road
     */
    public int coorIdx;

    /**
     * event 's location in line
     */
    public LatLng position;

    public long eventId;
    public int subId;
    public int eventType;

    /**
     * True for a real event; fromRoutePoint sets it to the inverse of the route point's isFake
     * flag.
     */
    public boolean real;
    public int shapeOffset;
    public boolean fromBubble = false;
    public List<LatLng> shape;

    /**
     * route id
     */
    public long routeId;

    /**
     * Holds one of the BUBBLE_STATUS_* values; the default is BUBBLE_STATUS_BLOCK.
     */
    public int bubbleStatus = BUBBLE_STATUS_BLOCK;

    /**
     * Text fields start as empty strings rather than null, but their setters accept null.
     */
    public String name = "";

    /**
     * title
     */
    public String title = "";

    /**
     * content
     */
    public String content = "";

    public int level;

    /**
     * tag
     */
    public List<String> tags;

    public String extra = "";

    public String subtitle = "";

    public float score;
    public static final int BUBBLE_STATUS_BLOCK = 0;
    public static final int BUBBLE_STATUS_BLOCK_ACCIDENT = 1;
    public static final int BUBBLE_STATUS_BLOCK_MULTI = 2;
    public static final int BUBBLE_STATUS_BLOCK_SCHOOL = 3;
    public static final int BUBBLE_STATUS_BLOCK_HOSPITAL = 4;
    public static final int BUBBLE_STATUS_BLOCK_IMAGE = 5;
    public static final int BUBBLE_STATUS_BLOCK_TRAFFIC_LIGHT = 6;
    public static final int BUBBLE_STATUS_BLOCK__CHARGE = 7;
    public static final int BUBBLE_STATUS_BLOCK_TRAFFIC_CONTROL = 8;
    public static final int BUBBLE_STATUS_BLOCK_TRAFFIC_CONSTRUCTION = 9;
    public static final int BUBBLE_STATUS_BLOCK_EXIT = 10;
    public static final int BUBBLE_STATUS_BLOCK_POI_RAILWAY_STATION = 11;
    public static final int BUBBLE_STATUS_BLOCK_POI_BUS_STATION = 12;
    public static final int BUBBLE_STATUS_BLOCK_POI_MALL = 13;
    public static final int BUBBLE_STATUS_BLOCK_POI_INDUSTRIAL_PARK = 14;
    public static final int BUBBLE_STATUS_BLOCK_POI_MARKET = 15;
    public static final int BUBBLE_STATUS_BLOCK_REASON_JOIN_MAIN = 16;
    public static final int BUBBLE_STATUS_BLOCK_REASON_TRAFFIC_INFLOWS = 17;

    public int distributeType;

    public static final  int BUBBLE_TYPE_ACCIDENT = 0;
    public static final  int BUBBLE_TYPE_BLOCK_ACCIDENT = 1;

    /**
     * Each type check forwards to ILableBubble.LableBubbleUtils and adds no logic of its own.
     */
    public static boolean isTrafficSingleEvent(int type) {
        if(ILableBubble.LableBubbleUtils.isTrafficSingleEvent(type)){
            return true;
        }

        return false;
    }

    public static boolean isEcologyEvent(int type) {
        if(ILableBubble.LableBubbleUtils.isEcologyEvent(type)){
            return true;
        }

        return false;
    }

    public static boolean isPoiEvent(int type){
        if(ILableBubble.LableBubbleUtils.isPOIEvent(type)) {
            return true;
        }
        return false;
    }

    /**
     * Copies only identity, position, route and distribution fields; text, tags, shape, score,
     * level and status keep their defaults.
     */
    public static @Nullable TrafficEventBubble fromRoutePoint(TrafficEventRoutePoint p) {
        if (null == p) return null;

        TrafficEventBubble bubble = new TrafficEventBubble();
        bubble.setEventId(p.eventId);
        bubble.setSubId(p.mSubId);
        bubble.setEventType(p.mType);
        bubble.setReal(!p.isFake);
        bubble.setCoorIdx(p.coorIdx);
        bubble.setShapeOffset(p.shapeOffset);
        bubble.setPosition(p.pos);
        bubble.setRouteId(p.mRouteId);
        bubble.setDistributeType(p.distributeType);

        return bubble;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getName() {
        return name;
    }

    public void setCoorIdx(int coorIdx) {
        this.coorIdx = coorIdx;
    }

    public int getEventType() {
        return eventType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public long getEventId() {
        return eventId;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isReal() {
        return real;
    }

    public void setShapeOffset(int shapeOffset) {
        this.shapeOffset = shapeOffset;
    }

    public long getRouteId() {
        return routeId;
    }

    public float getScore() {
        return score;
    }

    public int getDistributeType() {
        return distributeType;
    }

    public int getCoorIdx() {
        return coorIdx;
    }

    public int getBubbleStatus() {
        return bubbleStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getSubId() {
        return subId;
    }

    public boolean isFromBubble() {
        return fromBubble;
    }

    public void setBubbleStatus(int bubbleStatus) {
        this.bubbleStatus = bubbleStatus;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDistributeType(int distributeType) {
        this.distributeType = distributeType;
    }

    public TrafficEventBubble() {
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setShape(List<LatLng> shape) {
        this.shape = shape;
    }

    public int getShapeOffset() {
        return shapeOffset;
    }

    public String getContent() {
        return content;
    }

    public void setFromBubble(boolean fromBubble) {
        this.fromBubble = fromBubble;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getExtra() {
        return extra;
    }

    public void setReal(boolean real) {
        this.real = real;
    }

    public int getLevel() {
        return level;
    }

    public List<LatLng> getShape() {
        return shape;
    }

    public TrafficEventBubble(long baseEventId, int subId, int eventType, boolean real, LatLng p){
        this.eventId = baseEventId;
        this.subId = subId;
        this.eventType = eventType;
        this.real = real;
        this.position = p;
    }

    /**
     * The prefix is "MapTrafficIcon" and most values are unlabeled, so the output is read by
     * position. Tags, shape, score, level, content and subtitle are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MapTrafficIcon{");
        sb.append("mId=").append(eventId);
        sb.append(", ").append(subId);
        sb.append(", ").append(eventType);
        sb.append(", ").append(real);
        sb.append(", ").append(coorIdx);
        sb.append(", ").append(shapeOffset);
        sb.append(", ").append(position);
        sb.append(", fromBubble=").append(fromBubble);
        sb.append(", ").append(bubbleStatus);
        sb.append(", ").append(name);
        sb.append(", ").append(type);
        sb.append(", ").append(title);
        sb.append(", ").append(routeId);
        sb.append('}');
        return sb.toString();
    }
}
