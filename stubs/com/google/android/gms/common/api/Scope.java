// Stand-in for the services library's OAuth scope.
package com.google.android.gms.common.api;

public final class Scope {
    public final String uri;
    public final int version;

    /**
     * Accepts an empty or null uri, while the library Scope rejects one.
     */
    public Scope(String uri, int version) {
        this.uri = uri;
        this.version = version;
    }
}
