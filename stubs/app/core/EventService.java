// Stand-in for the analytics SDK's event service: keeps the events and user properties it is given.
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventService {
    public final List<String> events = new ArrayList<String>();
    public final Map<String, Object> userProperties = new HashMap<String, Object>();

    public void logEvent(String name, String origin, long timestamp, Bundle params, boolean fromSystem, boolean realtime, boolean internal, String extra) {
        events.add(origin + ":" + name + (params == null ? "" : new java.util.TreeSet<String>(params.keySet()).toString()));
    }

    public void setUserProperty(long timestamp, Object value, String name, String origin) {
        userProperties.put(name, value);
    }
}
