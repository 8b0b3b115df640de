package pg0;

import android.annotation.SuppressLint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public final class ParseUtil {

    /**
     * Returns the absolute value of the first leading integer, or -1 when there is none. E.g.
     * "-12ab" gives 12. Digits past int range make parseInt throw.
     */
    public static int extractNumber(String txt) {
        Pattern p = Pattern.compile("^-?(\\d+)");
        Matcher m = p.matcher(txt);
        int number = -1;
        if (m.find()) {
            String numberStr = m.group(0);
            number = Math.abs(Integer.parseInt(numberStr));
        }
        return number;
    }

    public static String afterHash(String source) {
        // Throws ArrayIndexOutOfBoundsException when there is no '#' and returns only the text
        // between the first and second '#'.
        return source.split("#")[1];
    }

    public static String parseSid(String json) {
        // Gives "" on malformed JSON or when sid is missing.
        String sid = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            sid = jsonObject.optString("sid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sid;
    }
}
