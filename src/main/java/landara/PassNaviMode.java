package landara;

/**
 * 途经点导航模式
 */
public class PassNaviMode {
    /**
     * 自动过点导航
     */
    public static int MODE_AUTO_PASS_NAVI = 0;
    /**
     * 手动过点导航
     */
    public static int MODE_MANUAL_PASS_NAVI = 1;

    /**
     * Holds MODE_AUTO_PASS_NAVI or MODE_MANUAL_PASS_NAVI; no other value is rejected.
     */
    public int mode;

    public PassNaviMode(int mode) {
        this.mode = mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
