package o4;

/**
 * A traffic event ahead on the route: its id and where it lies on the route's shape (index of the
 * shape point before it and the offset past that point).
 */
public class TrafficEventShape {

    public final long eventId;
    public final int coorIdx;
    public final int offset;

    public TrafficEventShape(long eventId, int coorIdx, int offset) {
        this.eventId = eventId;
        this.coorIdx = coorIdx;
        this.offset = offset;
    }

    public long getEventId() {
        return eventId;
    }

    public int getCoorIdx() {
        return coorIdx;
    }

    public int getOffset() {
        return offset;
    }
}
