/*
 * Immutable holder pairing a byte array with a name and a label; the array reference is kept, not
 * copied.
 */
package app.core;

public final class NamedBytes {
    public final byte[] data;
    public final String name;
    public final String label;

    public NamedBytes(String name, String label, byte[] data) {
        this.data = data;
        this.name = name;
        this.label = label;
    }
}
