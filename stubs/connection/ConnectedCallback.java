// Stand-in for the services library's connected callback.
package connection;

public interface ConnectedCallback {
}
