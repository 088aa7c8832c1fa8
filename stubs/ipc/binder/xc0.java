// Stand-in for the ad SDK's loader built from a source and an inner loader.
package ipc.binder;

public final class xc0 extends gi1 {
    public final Object context;
    public final gi1 inner;
    public final String adUnitId;
    public final String format;
    public final cd0 source;
    public final k60 listener;

    public xc0(Object context, gi1 inner, String adUnitId, String format, cd0 source, k60 listener) {
        this.context = context;
        this.inner = inner;
        this.adUnitId = adUnitId;
        this.format = format;
        this.source = source;
        this.listener = listener;
    }
}
