// Stand-in for the media library's container extractor type.
package ads;

public interface Extractor {
}
