// Stand-in for the analytics SDK task that reads the conditional user properties of an origin
// whose name starts with the prefix asked (any, if null).
package core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask implements Runnable {
    public final EventHelper helper;
    public final AtomicReference result;
    public final String origin;
    public final String name;

    public ConditionalPropertiesTask(EventHelper helper, AtomicReference result, String origin, String name) {
        this.helper = helper;
        this.result = result;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public void run() {
        List<Bundle> found = new ArrayList<Bundle>();
        synchronized (helper.service) {
            for (Bundle property : helper.service.conditionalProperties) {
                if (Objects.equals(origin, property.getString("origin"))
                        && (name == null || property.getString("name", "").startsWith(name))) {
                    found.add(property);
                }
            }
        }
        result.set(found);
    }
}
