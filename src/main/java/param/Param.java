package param;

/** One named request parameter. */
public interface Param {
    String getName();

    String getValue();
}
