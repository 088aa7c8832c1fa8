/*
 * A mutable record of five long counters with no methods; callers update every field themselves.
 */
package app.core;

public final class TimeStats {

    public long total;
    public long count;
    public long min;
    public long max;
    public long last;

}
