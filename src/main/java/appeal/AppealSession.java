package appeal;

/** One face appeal: its session, the driver's token, the business codes and the page style it runs in. */
public class AppealSession {
    public String torriMexSessionId;
    public String token;
    public int nfcBizCode;
    public int secBizCode;
    public int style;
    public int parentStyle;
}
