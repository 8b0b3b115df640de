package language;

/** Gives the language tag (e.g. "zh-CN") the address pages use. */
public interface LanguageProvider {
    String getLanguage();
}
