/*
 * A component bound to the app context, adding nothing beyond what ComponentBase sets up.
 */
package app.core;

public final class AnalyticsComponent extends ComponentBase {

    public AnalyticsComponent(AppContext app) {
        super(app);
    }
}
