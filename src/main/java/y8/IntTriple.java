package y8;

/**
 * Three independent ints stored in constructor order; no relation between them is checked.
 */
public class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public int getThird() {
        return third;
    }
}
