// Stand-in for the analytics SDK's toggle flag source.
package measurement;

import java.util.function.Supplier;

public final class ToggleFlags {
    public static final ToggleFlags INSTANCE = new ToggleFlags();
    public final Supplier<Object> source = Toggles::new;
}
