package settingconfig;

/** The map settings' configuration. */
public class SettingConfigManager {

    /** One configuration the settings apply. */
    public static class Config {
    }
}
