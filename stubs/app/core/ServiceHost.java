// Stand-in for the analytics SDK's host of timed tasks.
package app.core;

public final class ServiceHost {
}
