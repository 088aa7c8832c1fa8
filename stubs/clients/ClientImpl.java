// Stand-in for the services library's client implementation base.
package clients;

import auth.Api;

public abstract class ClientImpl implements Api.Client {
}
