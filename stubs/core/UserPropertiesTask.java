// Stand-in for the analytics SDK task that reads the user properties of an origin as attributes:
// those whose name starts with the prefix asked, internal ones ("_" first) only when included.
package core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {
    public final EventHelper helper;
    public final AtomicReference result;
    public final String origin;
    public final String name;
    public final boolean includeInternal;

    public UserPropertiesTask(EventHelper helper, AtomicReference result, String origin, String name, boolean includeInternal) {
        this.helper = helper;
        this.result = result;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
    }

    @Override
    public void run() {
        List<UserAttribute> attributes = new ArrayList<UserAttribute>();
        synchronized (helper.service) {
            Map<String, Object> found = measurement.AnalyticsService.userPropertiesOf(helper.service.userProperties, origin, name, includeInternal);
            for (Map.Entry<String, Object> entry : found.entrySet()) {
                attributes.add(new UserAttribute(entry.getKey(), entry.getValue()));
            }
        }
        result.set(attributes);
    }
}
