package enums;

/**
 * Units are kept as ints 1..n ("unboxed enum"); the ordinal of value v is v - 1.
 */
public final class EnumHelper {
    public static int ordinal(int v) {
        return v - 1;
    }

    // Returns {1, 2, ..., n}, so values(n)[k] == k + 1.
    public static int[] values(int n) {
        int[] all = new int[n];
        for (int k = 0; k < n; k++) {
            all[k] = k + 1;
        }
        return all;
    }
}
