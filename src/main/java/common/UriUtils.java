package common;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class UriUtils {

    /**
     * Copies name/value pairs from {@code map} into the {@code bundle}.
     */
    public static void copyToBundle(Bundle bundle, Map<String, String> map) {
        // Later map entries overwrite existing bundle keys with the same name.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Converts the given {@link Uri} into a normalized form.
     * Scheme, host and path are lowercased.
     * Generated URI is always [scheme]://[host][path].
     *
     * @param uri The {@link Uri} to normalize. If null, a Uri of the format "://"
     *            will be returned.
     * @return The normalized {@link Uri}, never null.
     */
    @NonNull
    public static Uri normalizeUri(Uri uri) {
        if (uri == null) {
            return Uri.parse("://");
        }
        // Port, query, fragment and user info are dropped here.
        uri = Uri.parse(nullToEmpty(uri.getScheme()).toLowerCase()
            + "://"
            + nullToEmpty(uri.getHost()).toLowerCase()
            + nullToEmpty(uri.getPath()).toLowerCase());
        return uri;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Parses a string URL and normalizes it.
     *
     * @param url used to create {@link Uri}. Could be null without breaking.
     * @return never-null {@link Uri},
     *         Generated uri is always [scheme]://[host][path].
     */
    @NonNull
    public static Uri parseUri(String url) {
        if (url == null) {
            return Uri.parse("://");
        }
        Uri uri = Uri.parse(url);
        return normalizeUri(uri);
    }

    /**
     * Extracts the names and values of all query parameters from a uri.
     *
     * @param uri the uri to read the query from
     * @return a map of parameters, never null.
     */
    @NonNull
    public static Map<String, String> getQuery(Uri uri) {
        if (uri == null || uri.getEncodedQuery() == null) {
            return Collections.emptyMap();
        }
        // The whole uri string is passed; parseQuery strips up to '?' and after '#'.
        return parseQuery(uri.toString());
    }

    /**
     * Splits "a=1&b&=2" into a=1 and b=""; empty keys are skipped, values stay undecoded, and a
     * repeated key keeps its last value.
     */
    @NonNull
    public static Map<String, String> parseQuery(String query) {
        if (query == null) {
            return Collections.emptyMap();
        }

        // Strip the uri scheme/host & fragment.
        int i = query.indexOf("?");
        if (i != -1) {
            query = query.substring(i + 1);
        }
        i = query.indexOf("#");
        if (i != -1) {
            query = query.substring(0, i);
        }

        Map<String, String> parameters = new ArrayMap<>();

        int index = 0;

        do {
            int nextAmpersand = query.indexOf('&', index);
            if (nextAmpersand == -1) {
                nextAmpersand = query.length();
            }

            int nextEquals = query.indexOf('=', index);
            // An '=' past the next '&' belongs to a later pair, so this pair has no value.
            if (nextEquals > nextAmpersand || nextEquals == -1) {
                nextEquals = nextAmpersand;
            }

            String key = query.substring(index, nextEquals);

            if (!TextUtils.isEmpty(key)) {
                String value;
                if (nextEquals == nextAmpersand) {
                    value = "";
                } else {
                    value = query.substring(nextEquals + 1, nextAmpersand);
                }

                parameters.put(key, value);
            }

            index = nextAmpersand + 1;
        } while (index < query.length());

        return Collections.unmodifiableMap(parameters);
    }

    /**
     * Use this method to judge if the given text contains invalid character.
     * @param text which need to be check
     * @return {@code true}: contains invalid chars.<br> {@code false}: contain no invalid character.
     */
    public static boolean hasInvalidChars(String text) {
        // Valid text holds only word characters and '/'; null and empty count as valid.
        return text != null && !text.matches("[\\w/]*");
    }

    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String getPathWithoutQuery(String url) {
        if (url != null) {
            int index = url.indexOf("?");
            if (index != -1) {
                return url.substring(0, index);
            }
        }
        return url;
    }
}
