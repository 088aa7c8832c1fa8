// Stand-in for an outlined string helper: the builder's text, then the name and the value.
package ipc.binder;

public final class UrlSigner {
    public static String sign(StringBuilder builder, String name, String value) {
        return builder.append(name).append(value).toString();
    }
}
