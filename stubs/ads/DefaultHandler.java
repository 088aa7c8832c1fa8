// Stand-in for the media library's default handler.
package ads;

public final class DefaultHandler {
}
