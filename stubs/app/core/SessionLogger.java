// Stand-in for the analytics SDK's screen session.
package app.core;

public final class SessionLogger {
    public final String screenName;
    public final String screenClass;

    public SessionLogger(String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
