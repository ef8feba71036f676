package common;

/**
 * String joining; a null part is written as "null".
 */
public final class Strings {

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
