// Stand-in for the ad SDK's loader source: context r, ad unit id E and format F.
package ipc.binder;

public final class cd0 {
    public final Object r;
    public final String E;
    public final String F;

    public cd0(Object r, String E, String F) {
        this.r = r;
        this.E = E;
        this.F = F;
    }
}
