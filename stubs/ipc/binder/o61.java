// Stand-in for the ad SDK's offline ping: time a, query id b, url c, event state d.
package ipc.binder;

public final class o61 {
    public final long a;
    public final String b;
    public final String c;
    public final int d;

    public o61(long a, String b, String c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
