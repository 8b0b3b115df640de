package s6;

/** The listener of a map settings page, handed back with each settings callback. */
public interface MapSettingListener {
}
