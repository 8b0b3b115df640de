package df0;

/** Result of an address SDK call (poicommon.ResultCallback): the answer, or the I/O failure. */
public interface ResultCallback<T> extends poicommon.ResultCallback<T> {
}
