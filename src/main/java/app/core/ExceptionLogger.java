/*
 * An uncaught-exception handler that logs the throwable with a fixed message through the host's
 * error logger. Because the method is synchronized, exceptions from several threads are logged one
 * at a time, and nothing is rethrown.
 */
package app.core;

public final class ExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final String message;
    public final MeasurementHost host;

    public ExceptionLogger(MeasurementHost measurementHost, String str) {
        this.host = measurementHost;
        this.message = str;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.host.app.logger().error.log(th, this.message);
    }
}
