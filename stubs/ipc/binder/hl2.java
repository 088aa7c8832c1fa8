// Stand-in for the ad SDK's loaded result type.
package ipc.binder;

public final class hl2 {
}
