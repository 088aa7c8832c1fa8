// Stand-in for the analytics SDK task that reads the user properties as attributes.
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
            for (Map.Entry<String, Object> entry : helper.service.userProperties.entrySet()) {
                attributes.add(new UserAttribute(entry.getKey(), entry.getValue()));
            }
        }
        result.set(attributes);
    }
}
