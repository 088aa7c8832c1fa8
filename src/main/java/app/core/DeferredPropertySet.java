/*
 * Captures a user property update and applies it later on whatever thread runs it. The constructor
 * takes name, origin, value and timestamp, but setUserProperty receives timestamp, value, name and
 * origin, so the order in the call must be kept in step.
 */
package app.core;

public final class DeferredPropertySet implements Runnable {

    public final EventService service;
    public final String name;
    public final String origin;
    public final Object value;
    public final long timestamp;

    public DeferredPropertySet(EventService eventService, String name, String origin, Object obj, long timestamp) {
        this.service = eventService;
        this.name = name;
        this.origin = origin;
        this.value = obj;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.setUserProperty(this.timestamp, this.value, this.name, this.origin);
    }
}
