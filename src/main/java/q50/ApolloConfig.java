package q50;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 安全组件使用的 apollo 实验
 */
public class ApolloConfig {

  /**
   * A 5% default reporting probability is used when the toggle or experiment is absent.
   */
  private static final float DEFAULT_TRACKS_LIMIT = 0.05f;

  /**
   * Heartbeat defaults to 0.1%, far below other events, because it is reported so often.
   */
  private static final float LIMIT_HEARTBEAT = 0.001f;

  /**
   * 获取所有event允许上报的概率. 如果想要配置特殊的,比如心跳
   */
  public static float getCommonLimit() {

    float limit = DEFAULT_TRACKS_LIMIT;
    // All four settings below read the same toggle; if it is off, each method falls back to its
    // own default.
    IToggle toggle = Apollo.getToggle("tracks_config_limit_map");

    if (toggle != null) {
      if (toggle.allow()) {
        IExperiment experiment = toggle.getExperiment();
        if (experiment != null) {
          limit = experiment.getParam("omega_limit_common", Float.valueOf(DEFAULT_TRACKS_LIMIT));
        }
      }
    }

    return limit;
  }

  /**
   * 获得心跳事件的上报概率
   */
  public static float getLimitHeartBeat() {

    float limit = LIMIT_HEARTBEAT;
    IToggle toggle = Apollo.getToggle("tracks_config_limit_map");

    if (toggle != null) {
      if (toggle.allow()) {
        IExperiment experiment = toggle.getExperiment();
        if (experiment != null) {
          limit = experiment.getParam("omega_limit_heart_beat", Float.valueOf(LIMIT_HEARTBEAT));
        }
      }
    }

    return limit;
  }

  public static boolean isNetworkCacheEnabled() {
    boolean status = false;
    IToggle toggle = Apollo.getToggle("tracks_config_limit_map");
    if (toggle != null) {
      if (toggle.allow()) {
        IExperiment experiment = toggle.getExperiment();
        if (experiment != null) {
          // Only the integer 1 enables it; any other value, or a missing parameter, means
          // disabled.
          status = experiment.getParam("enable_network_cache", Integer.valueOf(0)) == 1;
        }
      }
    }

    return status;
  }

  public static boolean isLogEnabled() {
    boolean status = false;
    IToggle toggle = Apollo.getToggle("tracks_config_limit_map");
    if (toggle != null) {
      if (toggle.allow()) {
        IExperiment experiment = toggle.getExperiment();
        if (experiment != null) {
          status = experiment.getParam("enable_log", Integer.valueOf(0)) == 1;
        }
      }
    }

    return status;
  }

  public static boolean isExemptDistraction() {
    boolean enable = false;
    // This uses its own toggle, and enable depends only on allow(), with no experiment parameter.
    IToggle toggle = Apollo.getToggle("tracks_open_exempt_distraction");
    if (toggle != null && toggle.allow()) {
      enable = true;
    }

    return enable;
  }
}
