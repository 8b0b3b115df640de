package z10;

public class TypeUtils {

	/**
	 * Only String and Number count; other types such as Boolean or Character return false.
	 */
	public static boolean isStringOrNumber(Object value) {
		return value instanceof String || value instanceof Number;
	}
}
