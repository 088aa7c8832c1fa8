// Stand-in for the analytics SDK's service: keeps user id, properties by origin, events and
// default parameters in memory; queued tasks run in order on one worker thread.
package measurement;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnalyticsService {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final List<String> events = new ArrayList<String>();
    /** User properties by origin, then by name. */
    public final Map<String, Map<String, Object>> userProperties = new HashMap<String, Map<String, Object>>();
    /** Conditional properties, each with its "origin" and "name". */
    public final List<Bundle> conditionalProperties = new ArrayList<Bundle>();
    public String userId;
    public Bundle defaultParams;
    /**
     * This stub draws a fresh random id for each service object, while the analytics SDK keeps its
     * app instance id across launches until app data is cleared.
     */
    public final String appInstanceId = UUID.randomUUID().toString();
    /**
     * This stub keeps a fixed value unless it is assigned, while the analytics SDK reports the app
     * id from the app's configuration.
     */
    public String gmpAppId = "1:0:android:0";
    public String screenClass;
    public final String appName;

    public AnalyticsService(Context context) {
        appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public void enqueue(Runnable task) {
        worker.execute(task);
    }

    public synchronized List getConditionalUserProperties(String origin, String name) {
        return conditionalOf(conditionalProperties, origin, name);
    }

    public synchronized Map getUserProperties(String origin, String name, boolean includeInternal) {
        return userPropertiesOf(userProperties, origin, name, includeInternal);
    }

    /** The conditional properties of the origin whose name starts with the prefix (any, if null). */
    public static List<Bundle> conditionalOf(List<Bundle> held, String origin, String name) {
        List<Bundle> found = new ArrayList<Bundle>();
        for (Bundle property : held) {
            if (Objects.equals(origin, property.getString("origin"))
                    && (name == null || property.getString("name", "").startsWith(name))) {
                found.add(property);
            }
        }
        return found;
    }

    /** The user properties of the origin whose name starts with the prefix; internal ones start with "_". */
    public static Map<String, Object> userPropertiesOf(Map<String, Map<String, Object>> byOrigin, String origin, String name,
            boolean includeInternal) {
        Map<String, Object> found = new HashMap<String, Object>();
        Map<String, Object> held = byOrigin.get(origin);
        if (held == null) return found;
        for (Map.Entry<String, Object> entry : held.entrySet()) {
            String key = entry.getKey();
            if ((name == null || key.startsWith(name)) && (includeInternal || !key.startsWith("_"))) {
                found.put(key, entry.getValue());
            }
        }
        return found;
    }

    public long getNowMillis() {
        return System.currentTimeMillis();
    }

    public int getMaxUserProperties(String origin) {
        return 25;
    }
}
