package tag;

/** A tag as the tag views show it: text, colours and an optional icon. */
public interface TagDisplayable {

    /** Background colours (one solid, two a gradient), as colour strings. */
    String[] optBackgroundColors();

    String optIconUrl();

    String optText();

    String optTextColor();

    /** Text colour where a web page highlights the tag; by default the tag's text colour. */
    default String getH5UsedHighLightTextColor() {
        return optTextColor();
    }
}
