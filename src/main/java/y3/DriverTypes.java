package y3;

public class DriverTypes {
  /**
   * TYPE_ORDER_LUXURY_CAR and TYPE_ORDER_QUICK_CAR share the value 260, so an int comparison
   * cannot tell them apart.
   */
  public static final int TYPE_DOLPHIN_SELF = 30023;
  public static final int TYPE_DRIVER_SELF = 1000;
  public static final int TYPE_ORDER_FREE_RIDE = 259;
  public static final int TYPE_ORDER_LUXURY_CAR = 260;
  public static final int TYPE_ORDER_QUICK_CAR = 260;
  public static final int TYPE_ORDER_SPECIAL_CAR = 258;
}
