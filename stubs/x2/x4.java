// Stand-in for the script engine's checks.
package x2;

public final class x4 {
    public static void c(z3_2 scope) {
        if (scope == null) throw new IllegalStateException("No scope");
    }
}
