// Stand-in for the analytics SDK task that sets the default event parameters.
package measurement;

import android.os.Bundle;

public final class SetDefaultEventParametersTask implements Runnable {
    public final AnalyticsService service;
    public final Bundle params;

    public SetDefaultEventParametersTask(AnalyticsService service, Bundle params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void run() {
        service.defaultParams = params;
    }
}
