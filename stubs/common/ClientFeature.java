// Stand-in for the services library's API feature.
package common;

public final class ClientFeature {
}
