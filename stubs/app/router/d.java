// Stand-in for the ad SDK's result consumer type.
package app.router;

public interface d {
    void d(Object value);
}
