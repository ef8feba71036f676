package util;

/**
 * Hash of an enum value stored as an int.
 */
public final class EnumValues {

    public static int hash(int value) {
        return value;
    }
}
