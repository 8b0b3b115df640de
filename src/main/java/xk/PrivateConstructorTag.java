package xk;

/**
 * A marker type with no data, used only to pick the SfcServiceImpl constructor.
 */
public final class PrivateConstructorTag {
    public PrivateConstructorTag() {
    }
}
