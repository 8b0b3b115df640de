package s40;

/** Told of each device-info value that DeviceInfoSource reads. */
public interface InfoCallback {
    void onInfoRead(String key, String value);
}
