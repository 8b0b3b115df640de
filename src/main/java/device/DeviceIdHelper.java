package device;

/** This device's id as the pay and sign requests send it ("suuid"). */
public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    public static String getSuuid() {
        return s40.DeviceInfo.getCustomId();
    }
}
