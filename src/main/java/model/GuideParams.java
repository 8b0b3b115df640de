package model;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

import java.util.List;

/** What a collection page shows and reports: the card, its place in the flow, who asks and from where. */
public class GuideParams {
    public String from;
    public int cardIndex;
    public GuideResponseResult.Card card;
    public String oneId;
    public String token;
    public int bizCode;
    public List<String> cardArray;
}
