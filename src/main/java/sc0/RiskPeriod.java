package sc0;

/**
 * Holds one risk of type riskType between two timestamps; the constructor does not check that
 * start comes before end.
 */
public class RiskPeriod
{
    public int riskType;
    public long startTimestamp, endTimestamp;


    public RiskPeriod(int riskTyp, long sTT, long eTT) {
        this.riskType = riskTyp;
        this.startTimestamp = sTT;
        this.endTimestamp = eTT;
    }

    public int getRiskType() {
        return riskType;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setRiskType(int riskType) {
        this.riskType = riskType;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }
}
