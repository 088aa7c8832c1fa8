// Stand-in for the ad SDK's loader listener bound to a source.
package ipc.binder;

public final class k60 {
    public final int mode;
    public final cd0 source;

    public k60(int mode, cd0 source) {
        this.mode = mode;
        this.source = source;
    }
}
