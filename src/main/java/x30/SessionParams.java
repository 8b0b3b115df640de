package x30;

/**
 * Parameters for a session; uiType takes one of the UI_ constants below.
 */
public class SessionParams {

    /**
     * 系统默认UI
     */
    public static final int UI_DEFAULT = 0;
    /**
     * 司机UI
     */
    public static final int UI_BAWANGHUA_DRIVER = 1;
    /**
     * 乘客UI
     */
    public static final int UI_BAWANGHUA_PASSENGER = 2;

    public String token;

    public String firstBizCode;

    public String bizCode;

    public String sessionId;

    public int uiType;
}
