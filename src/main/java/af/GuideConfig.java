package af;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import java.util.List;

/** What a guide page shows and reports: the card to capture, its place in the flow and who asks. */
public class GuideConfig {
    public int cardIndex;
    public GuideResponseResult.Card card;
    public BIZ_TYPE businessType;
    public boolean requestPermission;
    public String oneId;
    public String token;
    public int bizCode;
    public List<String> cardArray;
}
