// Stand-in for the media library's extractor flag defaults.
package ads;

public final class ExtractorDefaults {
    public static final int FLAGS = 0;
}
