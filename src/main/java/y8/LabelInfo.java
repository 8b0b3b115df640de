package y8;

/**
 * Carries a key plus an optional first label and time window. Times are boxed Longs, so an unset
 * start or end reads back as null, not zero.
 */
public class LabelInfo {
    public String key;
    public String firstLabel;
    public Long startTime;
    public Long endTime;

    public LabelInfo(String key) {
        this.key = key;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setFirstLabel(String firstLabel) {
        this.firstLabel = firstLabel;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getKey() {
        return key;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getFirstLabel() {
        return firstLabel;
    }
}
