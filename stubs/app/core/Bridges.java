// Stand-in for the analytics SDK's flag listener list.
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class Bridges {
    public static final List LISTENERS = new ArrayList();
}
