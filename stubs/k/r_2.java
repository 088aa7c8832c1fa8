// Stand-in for an outlined string helper: the text followed by the number.
package k;

public final class r_2 {
    public static String a(String text, int number) {
        return text + number;
    }
}
