package util;

/** Matches a whole name against a wildcard pattern: '*' any run of characters, '?' one character. */
public final class GlobMatcher {
    private GlobMatcher() {
    }

    public static boolean matches(String name, String pattern) {
        if (name == null || pattern == null) {
            return false;
        }
        int n = 0, p = 0, star = -1, mark = 0;
        while (n < name.length()) {
            if (p < pattern.length() && (pattern.charAt(p) == '?' || pattern.charAt(p) == name.charAt(n))) {
                n++;
                p++;
            } else if (p < pattern.length() && pattern.charAt(p) == '*') {
                star = p++;
                mark = n;
            } else if (star >= 0) {
                p = star + 1;
                n = ++mark;
            } else {
                return false;
            }
        }
        while (p < pattern.length() && pattern.charAt(p) == '*') {
            p++;
        }
        return p == pattern.length();
    }
}
