package res;

/** The app's strings, for code without a context at hand. */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static String getString(int resId) {
        return com.peltelin.driver.app.HHDriverApplication.getInstance().getString(resId);
    }
}
