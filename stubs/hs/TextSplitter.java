// Stand-in for the map POI-select layer's marker title splitter: a name fits one line of LINE characters, else it wraps on two lines (longer names are cut with an ellipsis).
package hs;

public final class TextSplitter {
    static final int LINE = 8;

    private TextSplitter() {
    }

    /** The name and "y" when it fits one line, else "n" (for space-separated languages). */
    public static String[] splitName(String name) {
        if (name == null) {
            return null;
        }
        return new String[]{name, name.length() <= LINE * 2 ? "y" : "n"};
    }

    /** The name on at most two lines of LINE characters; lines[0] gets the number of lines. */
    public static String formatName(String name, int[] lines) {
        if (name == null || name.isEmpty()) {
            lines[0] = 0;
            return "";
        }
        if (name.length() <= LINE) {
            lines[0] = 1;
            return name;
        }
        lines[0] = 2;
        String second = name.substring(LINE);
        if (second.length() > LINE) {
            second = second.substring(0, LINE - 1) + "…";
        }
        return name.substring(0, LINE) + "\n" + second;
    }
}
