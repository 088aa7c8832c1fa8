// Stand-in for an ad SDK source handed to OfflinePingTask.
package app.core;

public final class i4 {
}
