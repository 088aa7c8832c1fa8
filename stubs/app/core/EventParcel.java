// Stand-in for the analytics SDK's event parcel.
package app.core;

public final class EventParcel {
    public final String name;

    public EventParcel(String name) {
        this.name = name;
    }
}
