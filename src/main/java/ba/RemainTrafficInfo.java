package ba;

public class RemainTrafficInfo {
    public long uniqueId;
    public int remainEda;
    public int remainEta;
    public boolean isNowJam;

    public RemainTrafficInfo() {
        reset();
    }

    public void reset() {
        uniqueId = 0L;
        remainEta = 0;
        remainEda = 0;
        isNowJam = false;
    }

    @Override
    public String toString() {
        // The output order is eta before eda, which differs from the field declaration order.
        return "RemainTrafficInfo{ " +
                uniqueId +
                "," +
                remainEta +
                "," +
                remainEda +
                "," +
                isNowJam +
                "}";
    }

    /**
     * With a null source, fields keep Java defaults. These match reset(): zero and false.
     */
    public RemainTrafficInfo(RemainTrafficInfo other) {
        if (other != null) {
            this.uniqueId = other.uniqueId;
            this.remainEda = other.remainEda;
            this.remainEta = other.remainEta;
            this.isNowJam = other.isNowJam;
        }
    }
}
