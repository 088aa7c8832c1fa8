// Stand-in for the analytics SDK's logger: keeps each line written, with its error and info emitters.
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class RemoteLogger {
    public final List<String> lines = new ArrayList<String>();
    public final LogEmitter error = new LogEmitter(this, 6, false, false);
    public final LogEmitter info = new LogEmitter(this, 4, false, false);

    public synchronized void write(int level, boolean debugOnly, boolean sampled, String message, Object first, Object second, Object third) {
        StringBuilder line = new StringBuilder().append(level).append(' ').append(message);
        for (Object value : new Object[]{first, second, third}) {
            if (value != null) line.append(", ").append(value);
        }
        lines.add(line.toString());
    }
}
