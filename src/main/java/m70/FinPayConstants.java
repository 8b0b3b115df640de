package m70;

public class FinPayConstants {

  /**
   * Shared path suffix appended to both the online and the offline head.
   */
  public static final String HTTP_ROOT_PATH = "/pay-api/909/orders";

  public static final String HTTP_OFFLINE_HEAD = "https://payment.example";

  /**
   * The offline and online heads are currently equal, so both full URLs resolve to the same
   * endpoint.
   */
  public static final String HTTP_OFFLINE = HTTP_OFFLINE_HEAD + HTTP_ROOT_PATH;

  public static final String HTTP_ONLINE_HEAD = "https://payment.example";

  public static final String HTTP_ONLINE = HTTP_ONLINE_HEAD + HTTP_ROOT_PATH;

  public static final String SDK_VERSION = "0.5.0";
}
