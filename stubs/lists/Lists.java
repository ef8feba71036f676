// Stand-in for a library's immutable-list factory (not served by Maven Central; also replaces
// j2.d.g): makes one-item fixed lists.
package lists;

public final class Lists {
    public static FixedList of(Object item) {
        return new FixedList(new Object[] {item});
    }
}
