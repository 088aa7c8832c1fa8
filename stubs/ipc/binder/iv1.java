// Stand-in for a character matcher; p trims whitespace.
package ipc.binder;

public final class iv1 {
    public static final iv1 p = new iv1();

    public String trim(CharSequence text) {
        return text.toString().trim();
    }
}
