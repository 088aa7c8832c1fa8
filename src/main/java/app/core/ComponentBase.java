/*
 * Passes the app's context to BaseService and keeps the app itself as host for subclasses.
 */
package app.core;

public class ComponentBase extends BaseService {

    public final AppContext host;

    public ComponentBase(AppContext app) {
        super(app.context);
        this.host = app;
    }
}
