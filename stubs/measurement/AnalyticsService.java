// Stand-in for the analytics SDK's service: keeps user id, properties, events and default
// parameters in memory; queued tasks run in order on one worker thread.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnalyticsService {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final List<String> events = new ArrayList<String>();
    public final Map<String, Object> userProperties = new HashMap<String, Object>();
    public final List<Bundle> conditionalProperties = new ArrayList<Bundle>();
    public String userId;
    public Bundle defaultParams;
    public String appInstanceId = "instance-1";
    public String gmpAppId = "1:0:android:0";
    public String screenClass;
    public String appName = "app";

    public void enqueue(Runnable task) {
        worker.execute(task);
    }

    public List getConditionalUserProperties(String origin, String name) {
        return new ArrayList<Bundle>(conditionalProperties);
    }

    public Map getUserProperties(String origin, String name, boolean includeInternal) {
        return new HashMap<String, Object>(userProperties);
    }

    public long getNowMillis() {
        return System.currentTimeMillis();
    }

    public int getMaxUserProperties(String origin) {
        return 25;
    }
}
