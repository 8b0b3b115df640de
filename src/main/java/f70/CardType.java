package f70;

/** The kind of card a reader is asked to read. */
public enum CardType {
    IDCARD
}
