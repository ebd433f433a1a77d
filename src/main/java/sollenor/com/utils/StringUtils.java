package sollenor.com.utils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True for null or "" (the text "null" and blanks are not empty).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
