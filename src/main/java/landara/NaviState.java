package landara;

/**
 * Navigation status as seen by callers; meaning of type, index and count is set by implementers.
 */
public interface NaviState {

    public boolean isNavigating();

    public int getType();

    public int getIndex();

    public int getCount();

}
