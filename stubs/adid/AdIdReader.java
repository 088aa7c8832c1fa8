// Stand-in for the advertising-id client: this device reports the all-zero id.
package adid;

import android.content.Context;

public final class AdIdReader {
    public final String id;

    public AdIdReader(String id) {
        this.id = id;
    }

    public static AdIdReader read(Context context) {
        return new AdIdReader("00000000-0000-0000-0000-000000000000");
    }
}
