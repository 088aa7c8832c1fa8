// Stand-in for the common library's string formatting.
package ads;

public final class Strings {
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
