// Stand-in for the UnionPay vehicle terminal's serial-number service: this is no vehicle terminal, so there is no serial number.
package g70;

public final class VehicleSnProvider {
    private VehicleSnProvider() {
    }

    public static String getSn() {
        return null;
    }
}
