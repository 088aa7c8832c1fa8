// Stand-in for the ad SDK's ad loader.
package ipc.binder;

public class gi1 {
}
