package constant;

/** Gives the business ids that cache directory names must start with. */
public interface ConstantListener {
    String[] getBusinessIds();
}
