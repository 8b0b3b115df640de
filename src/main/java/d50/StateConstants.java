package d50;

/**
 * 电话传感器 通话状态
 */
public interface StateConstants {
    int OFF_HOOK = 1;    // 接电话
    int HUNG_UP = 2;    // 挂电话
    int MAX_SPEED = 3;    // 超速状态
}
