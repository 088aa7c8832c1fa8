// Stand-in for the consent SDK's provider helpers.
package consentsdk;

import java.util.function.Supplier;

public final class Providers {
    public static CachedProvider cached(Supplier<?> source) {
        return new CachedProvider(source);
    }
}
