// Stand-in for the services library's null check.
package j2;

public final class l_2 {
    public static <T> T h(T value) {
        return common.Preconditions.checkNotNull(value);
    }
}
