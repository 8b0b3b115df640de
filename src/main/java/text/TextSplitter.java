package text;

/** Breaks a place name into the lines of a map label: at most two lines of MAX_LINE characters. */
public final class TextSplitter {
    public static final int MAX_LINE = 7;
    public static final String ELLIPSIS = "...";

    private TextSplitter() {
    }

    /**
     * The name as label lines: null for no name; one element when it fits one line; else two: the text broken
     * into two lines (the second cut with "..." when too long) and "y" when it was cut, "n" when not.
     */
    public static String[] splitTwoLines(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (name.length() <= MAX_LINE) {
            return new String[]{name};
        }
        int[] lines = new int[1];
        String wrapped = wrapText(name, lines);
        return new String[]{wrapped, name.length() > 2 * MAX_LINE ? "y" : "n"};
    }

    /** The name broken after MAX_LINE characters, cut with "..." past two lines; lineCount[0] gets the lines. */
    public static String wrapText(String name, int[] lineCount) {
        if (name == null || name.isEmpty()) {
            lineCount[0] = 0;
            return "";
        }
        if (name.length() <= MAX_LINE) {
            lineCount[0] = 1;
            return name;
        }
        lineCount[0] = 2;
        String second = name.substring(MAX_LINE);
        if (second.length() > MAX_LINE) {
            second = second.substring(0, MAX_LINE - 1) + ELLIPSIS;
        }
        return name.substring(0, MAX_LINE) + "\n" + second;
    }
}
