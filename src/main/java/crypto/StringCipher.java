/*
 * Joins key and text with no separator: key "k" and text "id" give "kid".
 */
package crypto;

public final class StringCipher {
    /**
     * The form the device id file keeps: the key followed by the text, which DeviceReporter's
     * reader checks for the key and strips.
     */
    public static String encrypt(String key, String text) {
        return key + text;
    }
}
