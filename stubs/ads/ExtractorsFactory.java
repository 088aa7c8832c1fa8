// Stand-in for the media library's extractor factory.
package ads;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createForUri(Uri uri, Map headers);
}
