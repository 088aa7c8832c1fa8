// Stand-in for the ad SDK's loader provider type.
package ipc.binder;

public interface rh1 {
    gi1 zza();
}
