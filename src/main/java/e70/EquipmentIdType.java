package e70;

/**
 * Identifier kinds for the device; NOTSET (-1) marks that no kind was chosen.
 */
public class EquipmentIdType {
    public static final int IMEI	= 0;
    public static final int SN		= 1;
    public static final int NOTSET	= -1;
}
