/*
 * Captures the arguments of one event so that EventService.logEvent can be called later from
 * whichever thread runs this task. The arguments are forwarded unchanged and in the constructor's
 * order.
 */
package app.core;

import android.os.Bundle;

public final class EventTask implements Runnable {
    public final EventService service;
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Bundle params;
    public final boolean fromSystem;
    public final boolean boolParam_OnEventInvalidated;
    public final boolean internal;
    public final String extra;

    public EventTask(EventService eventService, String name, String origin, long timestamp, Bundle bundle, boolean fromSystem, boolean realtime, boolean internal) {
        this.service = eventService;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.params = bundle;
        this.fromSystem = fromSystem;
        // The realtime parameter is stored here and reaches logEvent in this position; extra is
        // always null from this constructor.
        this.boolParam_OnEventInvalidated = realtime;
        this.internal = internal;
        this.extra = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventService eventService = this.service;
        eventService.logEvent(this.name, this.origin, this.timestamp, this.params, this.fromSystem, this.boolParam_OnEventInvalidated, this.internal, this.extra);
    }
}
