// Stand-in for the media library's extractor source type.
package ads;

public interface ExtractorSource {
}
