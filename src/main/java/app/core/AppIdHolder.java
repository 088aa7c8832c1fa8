/*
 * Immutable wrapper around one app id string, fixed at construction.
 */
package app.core;

public final class AppIdHolder {
    public final String appId;

    public AppIdHolder(String str) {
        this.appId = str;
    }
}
