// Stand-in for the services library's account accessor.
package client;

public interface AccountAccessor {
}
