// Stand-in for the services library's client base.
package client;

public abstract class BaseClient {
    public interface ConnectionProgressCallbacks {
    }
}
