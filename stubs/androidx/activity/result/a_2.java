// Stand-in for an outlined string helper: a builder that starts with the text.
package androidx.activity.result;

public final class a_2 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
