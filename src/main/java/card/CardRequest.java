package card;

import java.util.List;

public class CardRequest {
    public String token;
    public String oneId;
    public int bizCode;
    public int secBizCode;
    public String type;
    public List<String> cardArray;
    /**
     * Defaults to -1 when no parent style is set, while style defaults to 0.
     */
    public int parentStyle = -1;
    public int style;
}
