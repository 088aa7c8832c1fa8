// Stand-in for an outlined string helper.
package strings;

public final class StringConcat {
    public static String concat(String first, String second) {
        return first + second;
    }
}
