package y4;

public class MapConfig {
    // 首次手势操作后多长时间后, 恢复到导航模式, 单位ms
    public static int ZOOM_AMIN_START_DELAY_AFTERGESTURE = 15 * 1000;
    // 导航状态，用于设置是否自动缩放最佳
    public static boolean BEST_BOUND_SWITCH = true;
}
