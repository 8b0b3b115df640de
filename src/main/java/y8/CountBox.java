package y8;

/**
 * Mutable wrapper for one int count; no range is enforced.
 */
public class CountBox {
    public int count;

    public CountBox(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
