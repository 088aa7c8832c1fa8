/*
 * Packs bytes into an int.
 */
package core;

public final class ByteUtils {
    /**
     * The first four bytes as a big-endian int: {0, 0, 1, 2} gives 258.
     */
    public static int bytesToInt(byte[] b) {
        // Masking with 0xFF stops sign extension: {0, 0, 0, -1} gives 255, not -1. An array of
        // fewer than four bytes throws.
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }
}
