package x4;

/**
 * One piece of parsed text; type -1 means plain text, and start/end are offsets in the text with
 * tags removed.
 */
public class TagSegment {

    /**
     * text
     */
    public String text;

    /**
     * tag-start
     */
    public int start;

    /**
     * tag-end
     */
    public int end;

    /**
     * tag-type 1=reserved;2=strike;3=reserved;4=optionColor;
     */
    public int type;
}
