// Stand-in for the services library's null-safe equality.
package common;

public final class Equality {
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
