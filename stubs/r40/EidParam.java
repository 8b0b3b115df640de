// Stand-in for the eID package SDK's read request: business codes, session, token, page style and the card type.
package r40;

public class EidParam {
    public int bizCode;
    public int secBizCode;
    public String oneId;
    public String token;
    public int style;
    public String type;
}
