// Stand-in for the media library's defaults.
package ads;

public final class MediaDefaults {
    public static final int LEVEL = 0;
}
