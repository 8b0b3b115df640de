package c30;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Wildcard matching utility. Supports neither character range wildcards nor
 * escaping (backslash).
 */
public class WildcardMatcher {

	/**
	 * Compares case-sensitively; false when the region would run past the end of base.
	 */
	public static boolean regionMatchesAt(String base, int baseOffset,
			String match) {
		return base.regionMatches(false, baseOffset, match, 0, match.length());
	}

	public static int indexOfFrom(String base, int fromIndex, String searchString) {
		// Last start index at which searchString still fits; e.g. base length 10, search length 3
		// gives max 8, so starts 0..7 are tried.
		int max = base.length() - searchString.length() + 1;
		int index = fromIndex;
		if (max < fromIndex)
			return -1; // match not found

		for (; index < max; index++) {
			if (regionMatchesAt(base, index, searchString))
				return index;
		}
		return -1;
	}

	/**
	 * Splits a pattern into literal runs, "?" tokens and "*" tokens, collapsing consecutive stars;
	 * "a**b?" yields [a, *, b, ?].
	 */
	public static String[] splitWildcards(String s) {
		if (s.indexOf('?') == -1 && s.indexOf('*') == -1) {
			String[] array = { s };
			return array;
		}

		char[] ca = s.toCharArray();
		ArrayList list = new ArrayList();
		StringBuilder sb = new StringBuilder();
		char p = 0;
		for (char c : ca) {
			switch (c) {
			case '?':
			case '*':
				if (sb.length() != 0) {
					list.add(sb.toString());
					sb.setLength(0);
				}
				if (c == '?') {
					list.add("?");
				} else {
					// A star right after another star adds nothing, so only the first of a run is
					// kept.
					if (p != '*')
						list.add("*");
				}
				break;
			default:
				sb.append(c);
			}
			p = c;
		}
		if (sb.length() != 0) {
			list.add(sb.toString());
		}

		String[] array = new String[list.size()];
		return (String[]) list.toArray(array);
	}

	/**
	 * Two nulls match each other; one null never matches.
	 */
	public static boolean matches(String text, String pattern) {
		if (text == null && pattern == null)
			return true;

		if (text == null || pattern == null)
			return false;

		boolean recurrent = false;
		int pi = 0;
		int ti = 0;
		String[] array = splitWildcards(pattern);
		int i;
		Stack stack = new Stack();
		// Each pass resumes from a saved (token index, text index) state; the first pass starts at
		// zero with an empty stack.
		do {
			if (stack.size() > 0) {
				int[] state = (int[]) stack.pop();
				pi = state[0];
				ti = state[1];
				recurrent = true;
			}

			for (i = pi; i < array.length; i++) {
				if (array[i].equals("?")) {
					ti++;
					if (ti > text.length()) {
						recurrent = false;
						break;
					}
					continue;
				} else if (array[i].equals("*")) {
					// A trailing star swallows the rest of the text.
					if (i == array.length - 1) {
						ti = text.length();
					}
					recurrent = true;
					continue;
				} else {
					// After a star the literal may occur anywhere ahead, so search instead of
					// comparing in place.
					if (recurrent) {
						int next = indexOfFrom(text, ti, array[i]);
						if (next == -1) {
							recurrent = false;
							break;
						} else {
							// remember the next occurrence for backtracking
							int nextnext = indexOfFrom(text, next + 1, array[i]);
							if (nextnext >= 0)
								stack.push(new int[] { i, nextnext });
						}
						ti = next;
					} else {
						if (!regionMatchesAt(text, ti, array[i])) {
							recurrent = false;
							break;
						}
					}
					ti += array[i].length();
				}
				recurrent = false;
			}

			// Success needs every token consumed and the text fully consumed.
			if (i == array.length && ti == text.length())
				return true;

		} while (stack.size() > 0);

		return false;
	}
}
