package o4;

import com.didi.map.outer.model.LatLng;

/**
 * Text label placed at a map position; duration and bubbleType cannot change after construction.
 */
public class BubbleLabel {

    /**
     * Block-accident labels use 0 here, while TrafficEventBubble uses 1 for its block-accident
     * type; the two sets are not interchangeable.
     */
    public static final int BUBBLE_TYPE_BLOCK_ACCIDENT_LABEL = 0;

    public static final int BUBBLE_TYPE_ACCIDENT_LABEL = 1;

    public static final int BUBBLE_TYPE_OTHER = 2;


    public String text;

    public LatLng position;
    public final long duration;

    public long id;

    public final int bubbleType;

    public BubbleLabel(long id, final String text, LatLng position, long duration, int bubbleType) {
        this.id = id;
        this.position = position;
        this.text = text;
        this.duration = duration;
        this.bubbleType = bubbleType;
    }

    public String getText() {
        return text;
    }
    public long getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }
    public int getBubbleType(){
        return bubbleType;
    }
}
