package kv;

/**
 * The pickers' view of the process-wide dialog settings kept by {@link DialogManager}: the locale
 * provider and the picker config.
 */
public final class ConfigHolder {

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    /** The locale dialogs follow (the set provider, or the default locale). */
    public LocaleProvider getConfig() {
        return DialogManager.getInstance().getLocaleProvider();
    }

    /** The dialog and picker configuration (sizes, colours, time picker mode). */
    public DialogConfig getPicker() {
        return DialogManager.getInstance().getConfig();
    }
}
