// Stand-in for the ad SDK's splitting strategy type.
package ipc.binder;

public interface jv0 {
}
