package e70;

/**
 * Card kind codes, the values accepted by CardReader.isSupported.
 */
public class CardType {
    public static final int CARD	= 0;
    public static final int IDCARD	= 1;
    public static final int ECCARD  = 2;
}
