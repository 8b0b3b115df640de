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

  /** HTTP_ONLINE, on the host of the setting "driver.host" when it is set (it points at this machine). */
  public static String online() {
    return host(HTTP_ONLINE_HEAD) + HTTP_ROOT_PATH;
  }

  /** HTTP_OFFLINE, on the host of the setting "driver.host" when it is set. */
  public static String offline() {
    return host(HTTP_OFFLINE_HEAD) + HTTP_ROOT_PATH;
  }

  private static String host(String fixed) {
    String host = System.getProperty(provider.NetHostConfig.HOST_PROPERTY);
    return host == null || host.isEmpty() ? fixed : host;
  }
}
