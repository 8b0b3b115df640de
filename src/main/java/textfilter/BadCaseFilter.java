package textfilter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Rewrites texts the offline TTS engine is known to read wrong (mx.EmbeddedEngine.filterBadCase): the remote
 * list is a JSON object of bad text to the text spoken in its place.
 */
public final class BadCaseFilter {

    private BadCaseFilter() {
    }

    /** The text with each listed bad case replaced; an unreadable list leaves it unchanged. */
    public static String filter(String badCaseJson, String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject cases = new JSONObject(badCaseJson);
            for (Iterator<String> it = cases.keys(); it.hasNext(); ) {
                String bad = it.next();
                if (!bad.isEmpty()) {
                    text = text.replace(bad, cases.optString(bad));
                }
            }
        } catch (JSONException e) {
            // not a list of cases: nothing is filtered
        }
        return text;
    }
}
