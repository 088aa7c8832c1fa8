// Stand-in for the services library's remote service type.
package connection;

public interface RemoteService {
}
