/*
 * Binds a level, a debug-only flag and a sampling flag to a RemoteLogger, so call sites pass only
 * a message and up to three arguments. Every overload forwards to write with the message first and
 * unused argument slots set to null. The two- and three-argument overloads take the message as
 * their last parameter.
 */
package app.core;

public final class LogEmitter {

    public final boolean debugOnly;
    public final int level;
    public final RemoteLogger logger;
    public final boolean sampled;

    public LogEmitter(RemoteLogger logger, int level, boolean debugOnly, boolean sampled) {
        this.logger = logger;
        this.level = level;
        this.debugOnly = debugOnly;
        this.sampled = sampled;
    }

    public final void log(final String format) {
        this.logger.write(this.level, this.debugOnly, this.sampled, format, null, null, null);
    }

    public final void log(final Object o, final String s) {
        this.logger.write(this.level, this.debugOnly, this.sampled, s, o, null, null);
    }

    public final void log(final Object o, final Object o2, final String s) {
        this.logger.write(this.level, this.debugOnly, this.sampled, s, o, o2, null);
    }

    public final void log(final String s, final Object o, final Object o2, final Object o3) {
        this.logger.write(this.level, this.debugOnly, this.sampled, s, o, o2, o3);
    }
}
