package ag;

import android.text.Html;

/**
 * Prepares server-given guide texts for display: escaped line breaks ("\n" written as two
 * characters) become real ones, and text with HTML tags (colours, bold) is rendered as styled text.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static CharSequence format(String text) {
        if (text == null) {
            return "";
        }
        String s = text.replace("\\n", "\n");
        if (s.indexOf('<') >= 0 && s.indexOf('>') > s.indexOf('<')) {
            return Html.fromHtml(s.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
        }
        return s;
    }
}
