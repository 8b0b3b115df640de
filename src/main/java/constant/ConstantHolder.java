package constant;

/** Holds the ConstantListener that the app registers at start. */
public final class ConstantHolder {

    private static final ConstantHolder INSTANCE = new ConstantHolder();

    private volatile ConstantListener constantListener;

    public static ConstantHolder getInstance() {
        return INSTANCE;
    }

    public ConstantListener getConstantListener() {
        return constantListener;
    }

    public void setConstantListener(ConstantListener listener) {
        constantListener = listener;
    }
}
