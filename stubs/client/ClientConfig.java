// Stand-in for the services library's client settings.
package client;

public final class ClientConfig {
}
