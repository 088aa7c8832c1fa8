// Stand-in for the services library's connection failed callback.
package connection;

public interface FailedCallback {
}
