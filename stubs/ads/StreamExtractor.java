// Stand-in for one of the media library's extractors.
package ads;

public final class StreamExtractor implements Extractor {
}
