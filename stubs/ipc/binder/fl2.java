// Stand-in for the ad SDK's request type.
package ipc.binder;

public final class fl2 {
}
