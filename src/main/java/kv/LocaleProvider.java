package kv;

import java.util.Locale;

/**
 * Gives the locale that dialog text should follow.
 */
public interface LocaleProvider {
    Locale getLocale();
}
