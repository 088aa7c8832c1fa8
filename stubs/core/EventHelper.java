// Stand-in for the analytics SDK's event helper: writes into the service's memory.
package core;

import android.os.Bundle;

public final class EventHelper extends ServiceHelper {
    public EventHelper(AnalyticsService service) {
        super(service);
    }

    public void updateConditionalProperty(String origin, String name, Bundle params) {
        Bundle property = new Bundle(params);
        property.putString("origin", origin);
        property.putString("name", name);
        synchronized (service) {
            service.conditionalProperties.add(property);
        }
    }

    public void setDefaultParams(Bundle params, long time) {
        service.defaultParams = params;
    }

    /**
     * checkName, fromApp and time are ignored, so no event name is validated as the analytics SDK
     * does.
     */
    public void logEvent(String origin, String name, Bundle params, boolean checkName, boolean fromApp, long time) {
        synchronized (service) {
            service.events.add(origin + ":" + name + (params == null ? "" : params.toString()));
        }
    }

    public String getAppId() {
        return service.appId;
    }
}
