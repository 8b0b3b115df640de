package ye;

import util.ObjectPrinter;

public class Margins {
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;

    /**
     * Static factory that fills all four margins in one call.
     */
    @SuppressWarnings({"GM_GMS_STORE_TO_STATIC_FIELD"})
    public static Margins of(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        Margins margin = new Margins();
        margin.leftMargin = leftMargin;
        margin.topMargin = topMargin;
        margin.rightMargin = rightMargin;
        margin.bottomMargin = bottomMargin;
        return margin;
    }

    /**
     * The key order is top, bottom, left, right, unlike the constructor order. For example,
     * of(1,2,3,4) gives "2,4,1,3".
     */
    public String toKeyString() {
        return topMargin + "," + bottomMargin + "," + leftMargin + "," + rightMargin;
    }

    @Override
    public String toString() {
        return ObjectPrinter
                .print(this, true);
    }
}
