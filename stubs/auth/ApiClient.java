// Stand-in for the services library's API client listeners.
package auth;

import connection.ConnectedCallback;
import connection.FailedCallback;

public final class ApiClient {
    public interface ConnectedListener extends ConnectedCallback {
    }

    public interface FailedListener extends FailedCallback {
    }
}
