package landara;

/**
 * Description: 重试配置
 */
public class RetryConfig {
    //重试间隔，毫秒
    public int reTryDelayTime = 5 * 1000;
    //触摸地图后恢复的间隔，毫秒
    public int mapRecoverAfterTouch = 5 * 1000;
    //重试次数
    public int retryCount = 10;
}
