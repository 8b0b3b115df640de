package torrimex;

import java.util.List;

public class FaceFlowParams {
    public String token;
    public String oneId;
    public int style;
    public int faceBizCode;
    public int nfcBizCode;
    public int secBizCode;
    public List<String> cardArray;
    public String type;
    public String torriMexSessionId;
    /**
     * -1 when no parent style is set; other ints default to 0.
     */
    public int parentStyle = -1;
}
